package com.template.user.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Provider of app-module values to the user module; implemented at ARouterUtil.PROVIDER_INTERACT_APP.
 */
interface InteractApp : IProvider {

    /**
     * Callers reach this through ARouter, so the user module needs no app-module class.
     */
    fun getAppConfigUrl(): String

    fun getVersionName(): String
}
