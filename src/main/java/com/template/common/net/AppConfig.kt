/*
 * Response body of loadAppConfig, carrying a versionName string.
 */
package com.template.common.net

data class AppConfig(var versionName: String = "")
