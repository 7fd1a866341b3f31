/*
 * Registered with ARouter as the app's InteractApp provider, it returns fixed values: config key
 * "common" and version label "V1.0"; init does nothing.
 */
package com.syrifen.template.arouter

import android.content.Context
import com.template.user.arouter.InteractApp
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.PROVIDER_INTERACT_APP)
class InteractAppImpl : InteractApp {

    override fun init(context: Context) {
    }

    override fun getAppConfigUrl(): String {
        return "common"
    }

    override fun getVersionName(): String {
        return "V1.0"
    }
}
