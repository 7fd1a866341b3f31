/*
 * Holds the string keys that pages use to post and observe events on LiveDataBus; a sender and its
 * receiver must use the same constant.
 */
package com.template.common.utils

object LiveDataBusKeys {

    const val TO_SEARCH = "to_search"
    const val SET_READ = "set_read"

    const val KEY_CLEAR_CACHE_SUCCESS = "key_clear_cache_success"
    const val LOAN_UPDATE = "loan_update"

    const val REGISTER_SUCCESS = "register_success"
    const val LOGIN_SUCCESS = "login_success"
    const val LOGIN_OUT_SUCCESS = "login_out_success"
    const val EDIT_USERINFO = "edit_userinfo"



}
