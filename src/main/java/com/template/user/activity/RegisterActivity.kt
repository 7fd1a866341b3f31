/*
 * Creates a local user account from a phone number, name and password form. initView turns the
 * policy sentence into two tappable links that each open WebActivity with a "url" extra, and
 * setListener wires the back button and the register button. register checks the inputs in a fixed
 * order and stops at the first failure with a toast. On success it stores the User, saves a
 * welcome Message linked to the returned id, posts the user on LiveDataBus and closes the screen.
 */
package com.template.user.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.data.db.Message
import com.template.common.data.db.User
import com.template.common.manager.DBDataManager
import com.template.common.utils.DateUtils
import com.template.common.utils.LiveDataBus
import com.template.common.utils.LiveDataBusKeys
import com.template.common.utils.RegularUtil
import com.template.user.R
import com.template.user.utils.PrivacyUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

/**
 * 注册界面
 */
@Route(path = ARouterUtil.REGISTER_ACTIVITY)
class RegisterActivity : BaseActivity(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        val builder = SpannableString("勾选即同意《用户协议》和《隐私政策》")
        // The ranges depend on the exact sentence: 《 sits at index 5 and the end is exclusive, so
        // 5 to 11 covers 《用户协议》 and 12 to 18 covers 《隐私政策》. Rewording the text means both offset
        // pairs must change.
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Each link is drawn in the theme color with no underline.
                ds.color = ContextCompat.getColor(this@RegisterActivity, R.color.theme)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                // The agreement page is a bundled asset, while the privacy link below gets its
                // address from PrivacyUtils at tap time.
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(intent)
            }
        }, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@RegisterActivity, R.color.theme)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val intent = Intent(this@RegisterActivity, WebActivity::class.java)
                intent.putExtra("url", PrivacyUtils.getUrl(this@RegisterActivity))
                startActivity(intent)
            }
        }, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvPolicy).text = builder
        // Without LinkMovementMethod the TextView does not send touches to ClickableSpan, so
        // neither link would respond.
        findViewById<TextView>(R.id.tvPolicy).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initData() {

    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        findViewById<QMUIRoundButton>(R.id.btnRegister).setOnClickListener(this)
    }

    /**
     * 注册操作逻辑
     */
    private fun register() {
        // The checks run as phone format, non-empty name, non-empty password, password length,
        // then agreement checkbox, and each failure shows its toast and returns.
        if (!RegularUtil.isMobile(findViewById<AppCompatEditText>(R.id.edtPhone).text.toString())) {
            AppToastMgr.shortToast(this, "请输入正确的手机号！")
            return
        }

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edtName).text.toString())) {
            AppToastMgr.shortToast(this, "用户名不可以为空！")
            return
        }

        if (TextUtils.isEmpty(findViewById<AppCompatEditText>(R.id.edtPassword).text.toString())) {
            AppToastMgr.shortToast(this, "密码不可以为空！")
            return
        }

        // Only lengths under 6 are rejected, so a 5-character password fails and a 6-character one
        // passes.
        if (findViewById<AppCompatEditText>(R.id.edtPassword).text?.length!! < 6) {
            AppToastMgr.shortToast(this, "请输入大于六位数的密码！")
            return
        }

        if (!findViewById<CheckBox>(R.id.ivChoose).isChecked) {
            AppToastMgr.shortToast(this, "请同意《用户协议》和《隐私政策》")
            return
        }

        // The loading dialog is shown before the database lookup, and the duplicate-phone branch
        // hides it again before returning.
        showDialogLoading()

        val phone = findViewById<AppCompatEditText>(R.id.edtPhone).text.toString()

        // Any stored user with the same phone number blocks registration.
        if (DBDataManager.getUserDataByPhoneNumber(phone) != null) {
            hideDialogLoading()
            AppToastMgr.shortToast(this, "该手机号已注册！")
            return
        }

        // The id is left null, and the icon, sex and address get empty or zero defaults to be
        // filled in later.
        val user = User(
            id = null,
            phoneNumber = phone,
            password = findViewById<AppCompatEditText>(R.id.edtPassword).text.toString(),
            userName = findViewById<AppCompatEditText>(R.id.edtName).text.toString(),
            icon = "",
            sex = 0,
            address = "",
        )
        // The id returned here ties the welcome message to the new user.
        val userId = DBDataManager.updateUser(user)

        val message = Message(
            id = null,
            userId = userId,
            title = "注册账号",
            subTitle = "欢迎使用${AppApplicationMgr.getAppName(this)}App",
            extra = "",
            time = DateUtils.getCurrDate(),
            isRead = 1,
            type = 1
        )
        DBDataManager.insertMessageData(message)

        // Observers of REGISTER_SUCCESS receive the same User object that was just saved, whose
        // own id field is still null.
        LiveDataBus.get()
            .with(LiveDataBusKeys.REGISTER_SUCCESS, User::class.java)
            .postValue(user)
        AppToastMgr.shortToast(this, "注册成功")
        finish()
    }

    override fun onClick(v: View?) {
        // Clicks from any other view, or a null view, fall through with no action.
        when (v?.id) {
            R.id.btnRegister -> register()
        }
    }
}
