package com.template.common.manager

import android.content.Context
import com.template.common.greendao.DaoMaster
import com.template.common.greendao.DaoSession

/**
 * Opens the database file that MyApplication copies from the assets (same name).
 */
object DatabaseManager {

    lateinit var greenDaoSession: DaoSession

    fun init(context: Context) {
        // The name must match the copied file's name, otherwise a different database file is
        // opened.
        val helper = DaoMaster.OpenHelper(context, "data.sqlite3")
        greenDaoSession = DaoMaster(helper.writableDb).newSession()
    }
}
