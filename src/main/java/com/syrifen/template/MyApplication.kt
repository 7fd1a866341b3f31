/*
 * Sets up process-wide state when the app starts: default refresh header and footer factories, the
 * router, the bundled SQLite file, the database and user managers, and finally a seeded test
 * account. onCreate runs these in a fixed order. copyDataBase runs before DatabaseManager.init, so
 * the file is already in place when the database layer starts. initTestAccount runs last because
 * it reads and writes through DBDataManager.
 */
package com.syrifen.template

import android.app.Application

import com.alibaba.android.arouter.launcher.ARouter
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.template.common.data.db.Message
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.manager.DatabaseManager
import com.template.common.utils.DateUtils
import com.template.user.manager.UserManager

import java.io.FileOutputStream

class MyApplication : Application() {


    companion object {
        private var mApplication: MyApplication? = null
        private const val TAG = "MyApplication"
    }

    override fun onCreate() {
        super.onCreate()
        mApplication = this

        mApplication?.let {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
            ARouter.init(it)
            copyDataBase("data.sqlite3")
            DatabaseManager.init(it)

            UserManager.init(it)

            //初始化测试账户
            initTestAccount()
        }

    }


    //初始化测试账户
    private fun initTestAccount() {
        //判断默认账号是否已经被注册了
        if (DBDataManager.getUserDataByPhoneNumber("13800000000") == null) {
            //手机号账号注册
            val user = User(10000, "13800000000", "000000", "13800000000", "", 1, "")
            // Reached only when no user has this phone number yet, so later launches add no
            // duplicate account or repeated welcome message.
            DBDataManager.updateUser(user)

            //更新消息
            val message = Message(null, user.id, "注册账号", "欢迎使用" + AppApplicationMgr.getAppName(this@MyApplication) + "App", "", DateUtils.getCurrDate(), 1, 1)
            DBDataManager.insertMessageData(message)
        }
    }


    /**
     * 复制系统assets资源文件目录下文件到应用程序目录databases目录下
     *
     * @param dbname assets目录文件名
     */
    private fun copyDataBase(dbname: String) {
        // The asset stream is opened even when the file exists; use closes it on every path.
        assets.open(dbname).use { open ->
            val file = getDatabasePath(dbname)
            // An existing file is never overwritten, so a changed asset does not reach an install
            // that already copied it.
            if (!file.exists()) {
                file.parentFile.mkdirs()
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var len = open.read(buffer)
                    // read returns -1 at end of stream. For example, a 2500-byte asset is written
                    // in chunks of 1024, 1024 and 452 bytes.
                    while (len > 0) {
                        outputStream.write(buffer, 0, len)
                        len = open.read(buffer)
                    }
                    outputStream.flush()
                }
            }
        }
    }
}
