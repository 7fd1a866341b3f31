/*
 * Binds Data2 entries to item_zhishi rows: an image loaded from url, the title, the description,
 * and a time string split into a day field and a short year-month field.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.TextView

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.json.Data2
import com.template.common.utils.image.GlideImageLoader
import com.template.common.widget.RoundCornerImageView
import com.template.user.R

/**
 *  适配器
 */
class ZhiShiAdapter(mContext: Context) : BaseRecyclerAdapter<Data2>(mContext) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val data2 = mDatas[position]

        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val tvDay = holder.getView(com.syrifen.template.R.id.tvDay) as TextView
        val tvYear = holder.getView(uni.xzx.xiongzhexing.R.id.tvYear) as TextView
        val tvDesc = holder.getView(R.id.tvDesc) as TextView
        val mImageView = holder.getView(uni.xzx.xiongzhexing.R.id.mImageView) as RoundCornerImageView

        GlideImageLoader.create(mImageView).loadImageNoPlaceholder(data2.url)


        tvTitle.text = data2.title
        // time is read as three parts separated by '-'. For example, 'abcd-ef-gh' shows day 'gh'
        // and 'cd-ef'. The code needs at least three parts for dateParts[2].
        val dateParts = data2.time.split("-")
        tvDay.text = dateParts[2]
        // takeLast(2) keeps the last two characters of the first part; a first part shorter than
        // that is used whole.
        tvYear.text = "${dateParts[0].takeLast(2)}-${dateParts[1]}"
        tvDesc.text = data2.desc

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_zhishi
    }

}
