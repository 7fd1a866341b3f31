/*
 * Handles phone-and-password login locally, with no network call. initView turns the two bracketed
 * titles in the consent sentence into clickable links that open WebActivity. A register-success
 * event on LiveDataBus fills the phone field with the new user's number. login checks the input,
 * shows a loading dialog for 1.5 seconds, then looks the user up through DBDataManager and
 * compares passwords. On success it saves the user, calls UserManager.login and closes the page.
 */
package com.template.user.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.common.utils.RegularUtil
import com.template.user.R
import com.template.user.manager.UserManager
import com.template.user.utils.PrivacyUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.LOGIN_ACTIVITY)
class LoginActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_login

    override fun initView() {
        // The span offsets below depend on this exact text: 5..11 covers 《用户协议》 and 12..18 covers
        // 《隐私政策》 (18 is the string length). Changing the wording means recounting both ranges.
        val ss = SpannableString("勾选即同意《用户协议》和《隐私政策》")

        ss.setSpan(object : ClickableSpan() {
            @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link text takes the theme colour without an underline, instead of the default
                // link style.
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.theme)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(intent)
            }
        }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        ss.setSpan(object : ClickableSpan() {
            @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.theme)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebActivity::class.java)
                intent.putExtra("url", PrivacyUtils.getUrl(this@LoginActivity))
                startActivity(intent)
            }
        }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvPolicy).text = ss
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        findViewById<TextView>(R.id.tvPolicy).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        findViewById<QMUIRoundButton>(R.id.btnLogin).setOnClickListener { login() }
        findViewById<QMUIRoundButton>(R.id.btnRegister).setOnClickListener {
            it.context.startActivity(Intent(it.context, RegisterActivity::class.java))
        }
    }

    override fun initData() {
    }

    override fun initLiveDataBus() {
        // Registration posts the new User under REGISTER_SUCCESS, and only its phone number is
        // copied here.
        LiveDataBus.get().with(LiveDataBusKeys.REGISTER_SUCCESS, User::class.java).observe(this, {
            findViewById<AppCompatEditText>(R.id.edtPhone).setText(it.phoneNumber)
        })
    }

    private fun login() {
        val phone = findViewById<AppCompatEditText>(R.id.edtPhone).text.toString()
        // The checks run in a fixed order: phone format, non-empty password, then the consent
        // checkbox. The first one that fails shows a toast and stops the login.
        if (!RegularUtil.isMobile(phone)) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！")
            return
        }
        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edtPassword).text.toString())) {
            AppToastMgr.shortToast(this, "密码不可以为空！")
            return
        }
        if (!findViewById<CheckBox>(R.id.ivChoose).isChecked) {
            AppToastMgr.shortToast(this, "请同意《用户协议》和《隐私政策》")
            return
        }
        showDialogLoading()
        // The 1500 ms delay only shows the loading dialog; no request runs during it.
        Handler().postDelayed({
            hideDialogLoading()
            // The password is read again after the delay, so edits made while the dialog is open
            // are the ones checked.
            val password = findViewById<AppCompatEditText>(R.id.edtPassword).text.toString()
            // If no stored user has this phone, a new User is built from the entered password with
            // a default nickname, so the comparison below passes for any unknown number.
            val user = DBDataManager.getUserDataByPhoneNumber(phone) ?: User(null, phone, password, "多米", "", 0, "")
            if (user.password != password) {
                AppToastMgr.shortToast(this, "密码错误！")
                return@postDelayed
            }
            // Both a found user and a newly built user are passed to updateUser before
            // UserManager.login runs.
            DBDataManager.updateUser(user)
            AppToastMgr.shortToast(this, "登录成功")
            UserManager.login(this, user)
            finish()
        }, 1500)
    }

}
