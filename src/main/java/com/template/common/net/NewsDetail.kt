/*
 * Response body of loadNewsDetail: title, time and content strings.
 */
package com.template.common.net

data class NewsDetail(var title: String = "", var time: String = "", var content: String = "")
