/*
 * Holds the current User in memory and keeps its id in preferences so that init can restore it
 * after a restart. login and logout update both and announce the change on LiveDataBus.
 */
package com.template.user.manager

import android.content.Context
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.common.utils.SPUtils
import com.template.user.utils.SPKeys

/**
 * The logged-in user; its id is kept under SPKeys.getUserInfoKey (0 when logged out).
 */
object UserManager {

    var mUser: User? = null

    fun init(context: Context) {
        val userId = SPUtils.getLong(context, SPKeys.getUserInfoKey(context))
        // 0, which is also what SPUtils returns for a missing key, means logged out, so no lookup
        // is made.
        if (userId != 0L) {
            mUser = DBDataManager.getUserDataById(userId)
        }
    }

    fun login(context: Context, user: User) {
        mUser = user
        // !! throws for a user without an id, before the login event is posted.
        SPUtils.put(context, SPKeys.getUserInfoKey(context), user.id!!)
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_SUCCESS, Boolean::class.java).postValue(true)
    }

    fun logout(context: Context) {
        mUser = null
        SPUtils.put(context, SPKeys.getUserInfoKey(context), 0L)
        LiveDataBus.get().with(LiveDataBusKeys.LOGIN_OUT_SUCCESS, Boolean::class.java).postValue(true)
    }
}
