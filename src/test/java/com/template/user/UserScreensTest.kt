/*
 * Robolectric tests that drive the user screens as a person would: they open activities, type into
 * fields and click views and dialog buttons, then check the toast, the next started intent, the
 * stored rows and the logged-in user. Robolectric records started activities instead of launching
 * them, so a flow across screens passes the intent from nextStarted() to open() to build each next
 * screen. Every test runs after freshApp(), and seeded() logs in the stored account with phone
 * 13800000000, whose id is 10000 according to the login test.
 */
package com.template.user

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.syrifen.template.lastToast
import com.syrifen.template.nextStarted
import com.syrifen.template.freshApp
import com.syrifen.template.settle
import com.syrifen.template.find
import com.syrifen.template.tap
import com.syrifen.template.ui.MainActivity
import com.template.common.data.db.Loan
import com.template.common.manager.DBDataManager
import com.template.common.manager.DatabaseManager
import com.template.common.utils.LiveDataBus
import com.template.common.utils.SPUtils
import com.template.user.activity.*
import com.template.user.dialog.PrivacyDialog
import com.template.user.manager.UserManager
import com.template.user.utils.SPKeys
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import zendesk.chat.ChatActivity
import java.io.File

/**
 * These are the targets of the agreement and privacy links checked in the login, register, About
 * Us and privacy-dialog tests; the agreement is a bundled asset page and the privacy policy a
 * remote page.
 */
private const val AGREEMENT = "file:///android_asset/user_agreement.html"
private const val PRIVACY = "http://privacy.example/xzx.html"

/**
 * setup() takes the activity through create, start and resume and makes it visible; settle() then
 * runs before the activity is returned.
 */
private fun <A : Activity> open(cls: Class<A>, intent: android.content.Intent? = null): A =
    Robolectric.buildActivity(cls, intent).setup().get().also { settle() }

/** Taps each link span of [tv] and returns the "url" extras of the WebActivity intents it starts. */
private fun links(tv: TextView): List<String?> =
    (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java).map {
        // Each span's onClick is called directly with the TextView and must start a WebActivity;
        // the url extras are collected in the order getSpans gives.
        it.onClick(tv)
        nextStarted().also { i -> assertEquals(WebActivity::class.java.name, i.component!!.className) }.getStringExtra("url")
    }

/**
 * This is the root view of the most recently created dialog, which is searched for texts and
 * buttons.
 */
private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

private fun dialogInput(text: String) {
    // A depth-first search returns the first EditText it finds, so this helper fills the right
    // field only when that is the dialog's first input.
    fun View.edit(): EditText? = this as? EditText ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }
    dialogView().edit()!!.setText(text)
    dialogView().tap("确定")
}

@RunWith(RobolectricTestRunner::class)
class UserScreensTest {

    private val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun loggedOut() = freshApp()

    /**
     * This throws if no account with phone 13800000000 is stored; otherwise it logs that account
     * in through UserManager.
     */
    private fun seeded() = DBDataManager.getUserDataByPhoneNumber("13800000000")!!.also { UserManager.login(app, it) }

    /**
     * Clearing the greenDAO session drops its cached entities, so the lookup reads the row from
     * the database rather than returning the in-memory object the screens changed.
     */
    private fun stored(id: Long) = DatabaseManager.greenDaoSession.run { clear(); DBDataManager.getUserDataById(id) }

    private fun mine(): MainActivity = open(MainActivity::class.java).also { it.window.decorView.tap("我的"); settle() }

    @Test
    fun mineHeaderFollowsLoginEditAndLogout() {
        val main = mine()
        val name = main.findViewById<TextView>(R.id.tvName)
        assertEquals("V1.0", main.findViewById<TextView>(R.id.tvVersionName).text)
        assertEquals("登录/注册", name.text)
        assertEquals(R.drawable.ic_avatar_default, shadowOf(main.findViewById<ImageView>(R.id.ivAvatar).drawable).createdFromResId)

        name.performClick()
        // Clicking the name while logged out starts LoginActivity, and the started intent is
        // opened so the form can be filled.
        val login = open(LoginActivity::class.java, nextStarted())
        login.findViewById<EditText>(R.id.edtPhone).setText("13912345678")
        login.findViewById<EditText>(R.id.edtPassword).setText("pw")
        login.findViewById<CheckBox>(R.id.ivChoose).isChecked = true
        login.findViewById<View>(R.id.btnLogin).performClick()
        settle()
        // The main screen's header updates after login without the screen being reopened.
        assertEquals("多米", name.text)

        main.findViewById<View>(R.id.tvUserInfo).performClick()
        val info = open(UserInfoActivity::class.java, nextStarted())
        info.findViewById<View>(R.id.rlUserName).performClick()
        dialogInput("Neo")
        settle()
        assertEquals("Neo", name.text)
        // stored() confirms that the new name reached the database and not only the header.
        assertEquals("Neo", stored(UserManager.mUser!!.id!!)!!.userName)

        // btnLoginOut1 logs out, while btnLoginOut, used in accountDeletionAfterConfirmation,
        // deletes the account.
        info.findViewById<View>(R.id.btnLoginOut1).performClick()
        settle()
        assertEquals("退出登录成功", lastToast())
        assertTrue(info.isFinishing)
        // After logout the saved user key reads 0 and the header falls back to the login prompt.
        assertEquals(0L, SPUtils.getLong(app, SPKeys.getUserInfoKey(app)))
        assertEquals("登录/注册", name.text)
    }

    @Test
    fun mineRowsVersionCacheAndLinks() {
        // A 3000-byte file in the image disk cache gives the cache row something to clear; size()
        // sums every file under cacheDir with Formatter.formatFileSize, which the row's text must
        // match both before and after clearing.
        val pic = File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }.resolve("a").apply { writeBytes(ByteArray(3000)) }
        fun size() = Formatter.formatFileSize(app, app.cacheDir.walk().filter { it.isFile }.sumOf { it.length() })
        val main = mine()
        val tvCache = main.findViewById<TextView>(R.id.tvCache)
        assertEquals(size(), tvCache.text)
        main.findViewById<View>(R.id.flCache).performClick()
        settle(400)
        assertNotNull(dialogView().find("清理成功"))
        assertFalse(pic.exists())
        assertEquals(size(), tvCache.text)

        main.findViewById<View>(R.id.tvVersionUpdate).performClick()
        // The version check first shows a loading dialog; advancing the main looper by 1500 ms
        // brings up the up-to-date dialog.
        assertNotNull(dialogView().find("正在加载"))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500))
        assertNotNull(dialogView().find("已是最新版本"))

        // While logged out, both tvUserInfo and ivAvatar lead to LoginActivity.
        for ((id, target) in listOf(R.id.tvAboutUs to AboutUsActivity::class, R.id.tvFeedback to FeedbackActivity::class,
            R.id.tvUserInfo to LoginActivity::class, R.id.ivAvatar to LoginActivity::class, R.id.tvOnlineService to ChatActivity::class)) {
            main.findViewById<View>(id).performClick()
            assertEquals(target.java.name, nextStarted().component!!.className)
        }
    }

    @Test
    fun loginChecksThenSignsInStoredAccount() {
        val a = open(LoginActivity::class.java)
        assertEquals(listOf(AGREEMENT, PRIVACY), links(a.findViewById(R.id.tvPolicy)))
        val phone = a.findViewById<EditText>(R.id.edtPhone)
        val pwd = a.findViewById<EditText>(R.id.edtPassword)
        val btn = a.findViewById<View>(R.id.btnLogin)
        // The checks run in this order: phone format (ten digits fail), empty password, agreement
        // box, then the stored account's password, which is 000000; a wrong password leaves nobody
        // logged in.
        phone.setText("1380000000"); btn.performClick()
        assertEquals("请输入正确的手机号！", lastToast())
        phone.setText("13800000000"); btn.performClick()
        assertEquals("密码不可以为空！", lastToast())
        pwd.setText("000000"); btn.performClick()
        assertEquals("请同意《用户协议》和《隐私政策》", lastToast())
        a.findViewById<CheckBox>(R.id.ivChoose).isChecked = true
        pwd.setText("123456"); btn.performClick()
        settle()
        assertEquals("密码错误！", lastToast())
        assertNull(UserManager.mUser)
        pwd.setText("000000"); btn.performClick()
        settle()
        assertEquals("登录成功", lastToast())
        assertTrue(a.isFinishing)
        // The seeded account has id 10000, its user name is its phone number, and the id is also
        // saved in preferences.
        assertEquals(10000L, UserManager.mUser!!.id)
        assertEquals("13800000000", UserManager.mUser!!.userName)
        assertEquals(10000L, SPUtils.getLong(app, SPKeys.getUserInfoKey(app)))
        assertEquals(10000L, DBDataManager.getUserDataByPhoneNumber("13800000000")!!.id)
    }

    @Test
    fun registerChecksThenStoresUserAndFillsLogin() {
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.btnRegister).performClick()
        // LoginActivity stays alive so that, after registering, its phone field can be checked for
        // the new number.
        val a = open(RegisterActivity::class.java, nextStarted())
        assertEquals(listOf(AGREEMENT, PRIVACY), links(a.findViewById(R.id.tvPolicy)))
        fun submit(phone: String, name: String, pwd: String, agree: Boolean = true): String? {
            a.findViewById<EditText>(R.id.edtPhone).setText(phone)
            a.findViewById<EditText>(R.id.edtName).setText(name)
            a.findViewById<EditText>(R.id.edtPassword).setText(pwd)
            a.findViewById<CheckBox>(R.id.ivChoose).isChecked = agree
            a.findViewById<View>(R.id.btnRegister).performClick()
            return lastToast()
        }
        // Each call gets one field wrong, so the toasts give the order of checks: phone, name,
        // empty password, length under six (12345 fails), agreement, then a phone that is already
        // stored.
        assertEquals("请输入正确的手机号！", submit("23911112222", "Amy", "123456"))
        assertEquals("用户名不可以为空！", submit("13911112222", "", "123456"))
        assertEquals("密码不可以为空！", submit("13911112222", "Amy", ""))
        assertEquals("请输入大于六位数的密码！", submit("13911112222", "Amy", "12345"))
        assertEquals("请同意《用户协议》和《隐私政策》", submit("13911112222", "Amy", "123456", false))
        assertEquals("该手机号已注册！", submit("13800000000", "Amy", "123456"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        assertEquals("注册成功", submit("13911112222", "Amy", "123456"))
        settle()
        assertTrue(a.isFinishing)
        val user = DBDataManager.getUserDataByPhoneNumber("13911112222")!!
        assertEquals("Amy" to "123456", user.userName to user.password)
        // Registration also stores one type-1 message for the new user.
        val msg = DBDataManager.getMessages(user.id!!, 1).single()
        assertEquals("注册账号" to "欢迎使用借条助手App", msg.title to msg.subTitle)
        assertEquals("13911112222", login.findViewById<EditText>(R.id.edtPhone).text.toString())
    }

    @Test
    fun userInfoShowsAndEditsProfile() {
        seeded()
        var a = open(UserInfoActivity::class.java)
        assertEquals("13800000000", a.findViewById<TextView>(R.id.tvUsername).text)
        assertEquals("男", a.findViewById<TextView>(R.id.tvGender).text)
        a.findViewById<View>(R.id.rlUserName).performClick()
        dialogInput("")
        assertEquals("请填入昵称", lastToast())
        a.findViewById<View>(R.id.rlSign).performClick()
        dialogInput("")
        assertEquals("请填入签名", lastToast())
        a.findViewById<View>(R.id.rlSign).performClick()
        dialogInput("Hi")
        a.findViewById<View>(R.id.rlGender).performClick()
        dialogView().tap("女")
        assertEquals("Hi" to "女", a.findViewById<TextView>(R.id.tvSign).text to a.findViewById<TextView>(R.id.tvGender).text)

        // Reloading the user from the database and reopening the screen shows that the sign and
        // gender were stored, with 女 kept as sex 2.
        UserManager.mUser = stored(10000)
        assertEquals(Triple("13800000000", "Hi", 2), UserManager.mUser!!.run { Triple(userName, signature, sex) })
        a = open(UserInfoActivity::class.java)
        assertEquals("Hi" to "女", a.findViewById<TextView>(R.id.tvSign).text to a.findViewById<TextView>(R.id.tvGender).text)

        a.findViewById<View>(R.id.rlUserAvatar).performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, nextStarted().component!!.className)
        val path = File(app.cacheDir, "me.png").apply { writeBytes(ByteArray(100)) }.path
        // The picture selector's result callback is called directly with a local PNG, as if it had
        // been picked; the path is then stored as the icon and the avatar no longer shows the
        // default image.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(path, "image/png")))
        settle()
        assertEquals(path, stored(10000)!!.icon)
        assertNotEquals(R.drawable.ic_avatar_default, shadowOf(a.findViewById<ImageView>(R.id.ivAvatar).drawable).createdFromResId)
    }

    @Test
    fun accountDeletionAfterConfirmation() {
        seeded()
        // A loan for user 10000 lets the test check that deleting the account also removes loans.
        DBDataManager.insertOrUpdateLoan(Loan(null, 10000, "借条", "甲", "13700000001", "乙", "13700000002", 100L, "2024-01-01",
            "2024-02-01", "生活", Loan.TYPE_IN, Loan.STATUS_UNSETTLED))
        val a = open(UserInfoActivity::class.java)
        a.findViewById<View>(R.id.btnLoginOut).performClick()
        // Cancelling the confirmation keeps the user logged in; only 注销 deletes the account.
        dialogView().tap("取消")
        assertNotNull(UserManager.mUser)
        a.findViewById<View>(R.id.btnLoginOut).performClick()
        dialogView().tap("注销")
        assertNull(UserManager.mUser)
        assertTrue(a.isFinishing)
        assertNull(stored(10000))
        // Deletion removes the user row, the user's type-1 messages and all of the user's loans.
        assertTrue(DBDataManager.getMessages(10000, 1).isEmpty() && DBDataManager.getAllLoans(10000).isEmpty())

        // With nobody logged in, UserInfoActivity sends the user to LoginActivity.
        open(UserInfoActivity::class.java)
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aboutUsAndWebPage() {
        val a = open(AboutUsActivity::class.java)
        assertEquals("©2022 借条助手", a.findViewById<TextView>(R.id.tvCopyright).text)
        a.findViewById<View>(R.id.llEmail).performClick()
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(a.findViewById<TextView>(R.id.tvEmail).text, clip.getItemAt(0).text)
        a.findViewById<View>(R.id.tvZhengChe).performClick()
        assertEquals(PRIVACY, nextStarted().getStringExtra("url"))
        a.findViewById<View>(R.id.tvXieyi).performClick()
        val web = open(WebActivity::class.java, nextStarted())
        assertEquals(AGREEMENT, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun privacyDialogLinksAndButtons() {
        val ctx = open(AboutUsActivity::class.java)
        val calls = mutableListOf<String>()
        val dialog = PrivacyDialog(ctx, object : PrivacyDialog.PrivacyListener {
            override fun onCancel() { calls += "cancel" }
            override fun onAgreed() { calls += "agreed" }
        })
        // The dialog is shown through XPopup before its views are searched.
        XPopup.Builder(ctx).asCustom(dialog).show()
        assertEquals(listOf(AGREEMENT, PRIVACY), links(dialog.findViewById(R.id.tvPrivacyContent)))
        for ((id, call) in listOf(R.id.btnCancel to "cancel", R.id.btnAgreed to "agreed")) {
            // Each pass shows the dialog again, because the button clicked in the previous pass
            // dismissed it and called its listener method.
            dialog.show()
            dialog.findViewById<View>(id).performClick()
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
            assertEquals(call, calls.last())
        }
    }
}
