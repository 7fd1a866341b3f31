/*
 * Robolectric checks of app start and of the main tab screen, with a logout after each test so
 * that a saved user id does not carry over. The first test starts the app a second time on the
 * same data directory. It expects the database file to be kept, the welcome messages not to be
 * seeded twice and the saved user to be restored. The second test drives the four tabs by click
 * and by an ARouter intent, checking the pager page and the tab icons.
 */
package com.syrifen.template

import android.database.sqlite.SQLiteDatabase
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.syrifen.template.ui.MainActivity
import com.syrifen.template.ui.home.ZhiShiFragment
import com.template.common.manager.DBDataManager
import com.template.common.utils.SPUtils
import com.template.user.manager.UserManager
import com.template.user.utils.ARouterUtil
import com.template.user.utils.SPKeys
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app get() = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun setUp() = freshApp()

    @After
    fun logout() = UserManager.logout(app)

    @Test
    fun startCopiesDatabaseOnceSeedsTestAccountOnceAndRestoresUser() {
        val file = app.getDatabasePath("data.sqlite3")
        // A marker table written straight into the file. Finding it after the second start shows
        // the file was kept rather than copied again from the assets.
        SQLiteDatabase.openDatabase(file.path, null, 0).use { it.execSQL("CREATE TABLE start_mark(x)") }
        val user = DBDataManager.getUserDataByPhoneNumber("13800000000")!!
        assertEquals("000000", user.password)
        val welcome = DBDataManager.getMessages(user.id!!, 1)
        assertTrue(welcome.any { it.subTitle == "欢迎使用" + app.getString(R.string.app_name) + "App" })

        // second start on the same data dir, with the test account logged in
        SPUtils.put(app, SPKeys.getUserInfoKey(app), user.id!!)
        // Cleared so that the second onCreate has to restore the user from the id just saved.
        UserManager.mUser = null
        app.onCreate()
        // An unchanged count on the second start shows the welcome message was not added again.
        assertEquals(welcome.size, DBDataManager.getMessages(user.id!!, 1).size)
        assertEquals("13800000000", UserManager.mUser?.phoneNumber)
        SQLiteDatabase.openDatabase(file.path, null, 0).use {
            it.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", arrayOf("start_mark")).use { c -> assertEquals(1, c.count) }
        }
    }

    @Test
    fun mainScreenTabsSwitchPagesSwapIconsAndFollowIndexIntent() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        val main = controller.get()
        settle()
        val pager = main.findViewById<ViewPager2>(R.id.mViewPager2)
        val tabs = main.findViewById<MagicIndicator>(R.id.mMagicIndicator).getChildAt(0) as ViewGroup
        // The indicator's first child holds one view per tab. Each tab wraps a container whose
        // first child is the icon ImageView.
        assertEquals(4, tabs.childCount)
        fun content(i: Int) = (tabs.getChildAt(i) as ViewGroup).getChildAt(0) as ViewGroup
        fun icon(i: Int) = shadowOf((content(i).getChildAt(0) as ImageView).drawable).createdFromResId
        val texts = main.texts()
        listOf(R.string.tab_1, R.string.tab_2, R.string.tab_3, R.string.tab_4).forEach {
            assertTrue(texts.contains(main.getString(it)))
        }
        // Only the selected tab shows its single-digit icon: tab 0 has tab1, and the rest have
        // their doubled names.
        assertEquals(listOf(R.mipmap.tab1, R.mipmap.tab22, R.mipmap.tab33, R.mipmap.tab44), (0..3).map { icon(it) })

        // Clicking tab 2 must move the pager to page 2, switch tab 2 to tab3 and tab 0 to tab11,
        // and resume ZhiShiFragment.
        tabs.getChildAt(2).performClick()
        settle()
        assertEquals(2, pager.currentItem)
        assertEquals(listOf(R.mipmap.tab11, R.mipmap.tab22, R.mipmap.tab3, R.mipmap.tab44), (0..3).map { icon(it) })
        assertTrue(main.supportFragmentManager.fragments.any { it is ZhiShiFragment && it.isResumed })
        assertTrue(main.texts().contains("供销快讯"))

        // Routing with index 1 starts MainActivity. The test catches that start and delivers it to
        // the running activity with newIntent, which must then switch to page 1.
        ARouterUtil.toMainActivity(1)
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        controller.newIntent(intent)
        settle()
        assertEquals(1, pager.currentItem)
        // After the switch, only tab 1 shows its single-digit icon, tab2.
        assertEquals(listOf(R.mipmap.tab11, R.mipmap.tab2, R.mipmap.tab33, R.mipmap.tab44), (0..3).map { icon(it) })
    }
}
