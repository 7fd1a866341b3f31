/*
 * Shows one Data1 entry reached through ARouterUtil.ACTIVITY_LOAN_NEWS_DETAIL: its title,
 * description, fw and fy fields. It also has a call button labelled with the contact's name that
 * opens the dialer with the entry's phone. The views are filled only when data is non-null.
 */
package com.syrifen.template.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syrifen.template.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.data.json.Data1
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.ACTIVITY_LOAN_NEWS_DETAIL)
class Data1DetailActivity : BaseActivity() {


    /**
     * Filled by ARouter from the extra named data. If it is null, the layout stays as inflated,
     * with the button's default label and no click handler.
     */
    @Autowired(name = "data")
    @JvmField
    var data: Data1? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_data1_detail
    }


    override fun initView() {
        data?.let {
            findViewById<TextView>(R.id.tvTitle).text = it.title
            findViewById<TextView>(R.id.tvDesc).text = it.desc
            findViewById<TextView>(R.id.tvFw).text = it.fw
            findViewById<TextView>(R.id.tvFY).text = it.fy
            findViewById<QMUIRoundButton>(R.id.btnCall).text = "联系我们,联系人（${it.name}）"

            findViewById<QMUIRoundButton>(R.id.btnCall).setOnClickListener { view ->
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${it.phone}"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        }
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }
}
