/*
 * Shows one bundled drawable in the ivPre image view, with a title bar back button that closes the
 * screen; it takes no data from its caller.
 */
package com.syrifen.template.ui.home

import android.widget.ImageView
import com.syrifen.template.R
import com.template.common.base.BaseActivity
import com.template.common.utils.image.GlideImageLoader
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class BannerDetailActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_banner_detail
    }

    override fun initView() {
        // The image comes from a drawable resource id, not a URL.
        GlideImageLoader.create(findViewById<ImageView>(R.id.ivPre)).loadLocalImage(R.drawable.aa)
    }

    override fun setListener() {
        super.setListener()
        findViewById<CommonTitleBar>(R.id.titleBar).leftImageButton.setOnClickListener {
            finish()
        }
    }

}
