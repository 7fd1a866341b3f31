/*
 * Returns the privacy-policy page address as a fixed string.
 */
package com.template.user.utils

import android.content.Context

object PrivacyUtils {

    fun getUrl(context: Context): String {
      return  "http://privacy.example/xzx.html"
    }
}
