/*
 * Shows the title, pfdName and updateTime of a LoanTemplate handed over by ARouter, and finishes
 * when the title bar's left button is tapped.
 */
package com.syrifen.template.ui.home

import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.syrifen.template.R
import com.template.common.base.BaseActivity
import com.template.common.config.RouterConfig
import com.template.common.data.json.LoanTemplate
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

@Route(path = RouterConfig.user.PDFPreviewActivity)
class PDFPreviewActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "loanTemplate")
    var loanTemplate: LoanTemplate? = null

    override fun getLayoutId(): Int = R.layout.activity_pdf_preview

    override fun initView() {
        // If the extra was missing, loanTemplate is null and each of these three TextViews is set
        // to null, which shows as empty text.
        findViewById<TextView>(R.id.tvTitle).text = loanTemplate?.title
        findViewById<TextView>(R.id.tvDesc).text = loanTemplate?.pfdName
        findViewById<TextView>(R.id.tvTime).text = loanTemplate?.updateTime
    }

    override fun setListener() {
        super.setListener()

        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
