package com.template.common.net

// p1: news type, p2: page number (from 1)
data class SportNewsRequest(val p1: String, val p2: String)
