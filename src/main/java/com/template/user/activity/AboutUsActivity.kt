package com.template.user.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView

import com.luck.picture.lib.utils.ToastUtils
import com.template.common.base.BaseActivity
import com.template.user.R
import com.template.user.utils.PrivacyUtils
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.ACTIVITY_ABOUT_US)
class AboutUsActivity : BaseActivity() {


    override fun getLayoutId() = R.layout.activity_about_us

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The year is fixed in the string, and only the app name comes from resources.
        findViewById<TextView>(R.id.tvCopyright).text = "©2022 ${getString(R.string.app_name)}"
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        findViewById<FrameLayout>(R.id.llEmail).setOnClickListener {
            // The clipboard entry is labelled "email" and holds whatever text tvEmail currently
            // shows.
            val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    "email",
                    findViewById<TextView>(R.id.tvEmail).text.toString()
                )
            )
            ToastUtils.showToast(this@AboutUsActivity, "复制到粘贴板")
        }
        findViewById<TextView>(R.id.tvZhengChe).setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", PrivacyUtils.getUrl(this))
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tvXieyi).setOnClickListener {
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", "file:///android_asset/user_agreement.html")
            startActivity(intent)
        }
    }

}
