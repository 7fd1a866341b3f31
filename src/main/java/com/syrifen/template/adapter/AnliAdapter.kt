/*
 * Binds each Anli item to an item_anli row, showing its title and loading one preview image taken
 * from its url field.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.TextView

import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.json.Anli
import com.template.common.utils.image.GlideImageLoader
import com.template.user.R

/**
 * 案例列表
 */
class AnliAdapter(mContext: Context) : BaseRecyclerAdapter<Anli>(mContext) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val anli = mDatas[position]

        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val ivPre = holder.getView(uni.xzx.xiongzhexing.R.id.ivPre) as QMUIRadiusImageView

        tvTitle.text = anli.title
        // url may hold several addresses joined by '|', and only the first is shown: 'a.jpg|b.jpg'
        // loads a.jpg. A url with no '|' splits into one element, so urls[0] is the whole string.
        val urls = anli.url.split("|")
        GlideImageLoader.create(ivPre).loadImageNoPlaceholder(urls[0])
    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_anli
    }

}
