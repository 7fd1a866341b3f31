package com.template.common.utils

object RegularUtil {

    /**
     * The pattern is anchored, so 13912345678 passes while +8613912345678 or 12912345678 fail.
     */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    fun isMobile(phone: String): Boolean = MOBILE.matches(phone)
}
