/*
 * Formats and parses dates with three shared SimpleDateFormat instances in the China locale: date
 * with time, zero-padded date, and unpadded date.
 */
package com.template.common.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 *     desc   :  时间日期操作工具类
 */
object DateUtils {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    private val dateFormat_YYYY_MM_DD =  SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    private val dateFormat_YYYY_M_D =  SimpleDateFormat("yyyy-M-d", Locale.CHINA)

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm
     */
    fun getCurrDate(): String {
        return dateFormat.format(System.currentTimeMillis())
    }

    /**
     * 格式化毫秒时间 到 yyyy-MM-dd
     * @param timeMillis
     * @return
     */
    fun formatYYYYMMDD(timeMillis: Long): String {
        return dateFormat_YYYY_MM_DD.format(timeMillis)
    }

    fun parseDate(date: String): Long {
        // If parse returns null, the result is 0.
        return dateFormat_YYYY_MM_DD.parse(date)?.time ?: 0
    }

    //yyyy-MM-dd
    fun transformFormat(date: String): String {
        // Parses the zero-padded form and writes it out without leading zeros, so month 03 becomes
        // 3.
        return dateFormat_YYYY_M_D.format(dateFormat_YYYY_MM_DD.parse(date))
    }
}
