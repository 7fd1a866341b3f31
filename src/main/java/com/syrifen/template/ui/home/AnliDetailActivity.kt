/*
 * Shows one Anli entry reached through ARouterUtil.ACTIVITY_ANLI_DETAIL: its image, title,
 * description and address, plus a button that opens the phone dialer with the entry's number. The
 * entry arrives in data, and the views are filled only when it is non-null.
 */
package com.syrifen.template.ui.home

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.syrifen.template.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.data.json.Anli
import com.template.common.utils.image.GlideImageLoader
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.ACTIVITY_ANLI_DETAIL)
class AnliDetailActivity : BaseActivity() {


    @Autowired(name = "data")
    @JvmField
    var data: Anli? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_anli_detail
    }

    override fun initView() {
        data?.let {
            GlideImageLoader.create(findViewById<ImageView>(R.id.ivPre)).loadImageNoPlaceholder(it.url)
            findViewById<TextView>(R.id.tvTitle).text = it.title
            findViewById<TextView>(R.id.tvDesc).text = it.desc
            findViewById<TextView>(R.id.tvAddress).text = it.address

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
