/*
 * Reads and writes Long values in the private sp_config preferences. A missing key reads as 0, and
 * put saves asynchronously through apply.
 */
package com.template.common.utils

import android.content.Context

object SPUtils {

    private fun sp(context: Context) = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE)

    fun getLong(context: Context, key: String): Long = sp(context).getLong(key, 0L)

    fun put(context: Context, key: String, value: Long) {
        sp(context).edit().putLong(key, value).apply()
    }
}
