/*
 * Shows the title, time, description and image of one item held in the data field. The field is
 * filled from the intent extra keyed "data" by the ARouter injector before initView reads it. If
 * it is left null, only the title bar text is set.
 */
package com.syrifen.template.ui.home

import android.view.View
import com.syrifen.template.R
import com.template.common.base.BaseActivity
import com.template.common.data.json.Data2
import com.template.common.utils.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_zhishi_detail.*
import com.alibaba.android.arouter.facade.annotation.Route
import com.template.user.utils.ARouterUtil

@Route(path = ARouterUtil.ACTIVITY_ZHISHI_DETAIL)
class ZhiShiDetailActivity : BaseActivity() {

    @JvmField
    var data: Data2? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_zhishi_detail
    }

    override fun initView() {
        titleBar.centerTextView.text = "资讯详情"

        // With null data the four views keep whatever the layout gives them.
        data?.run {
            tvTitle.text = title
            tvTime.text = time
            tvDesc.text = desc
            GlideImageLoader.create(mImageView).loadImageNoPlaceholder(url)
        }
    }

    override fun setListener() {
        super.setListener()
        titleBar.leftImageButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
