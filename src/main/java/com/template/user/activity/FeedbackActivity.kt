/*
 * A feedback screen opened through its ARouter path. Submit checks that the text field holds
 * something other than whitespace; if so, it shows a second toast and closes the screen. The
 * entered text is not used beyond that check.
 */
package com.template.user.activity

import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.utils.ToastUtils
import com.template.common.base.BaseActivity
import com.template.user.R
import com.template.user.utils.ARouterUtil
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

@Route(path = ARouterUtil.ACTIVITY_FEEDBACK)
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_feedback

    override fun initView() {
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener { finish() }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            // trim() makes input of only spaces count as empty, so "   " gets the first toast and
            // the screen stays open.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtContent).text.toString().trim())) {
                ToastUtils.showToast(this, "请输入反馈内容")
                return@setOnClickListener
            }
            ToastUtils.showToast(this, "感谢您的反馈")
            finish()
        }
    }
}
