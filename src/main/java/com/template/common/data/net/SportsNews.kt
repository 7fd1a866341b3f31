/*
 * One news item; photos is nullable, so readers must handle a missing list.
 */
package com.template.common.data.net

data class SportsNews(val title: String, val time: String, val photos: List<String>?)
