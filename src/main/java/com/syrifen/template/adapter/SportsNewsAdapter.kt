/*
 * Binds SportsNews items to item_1 rows with title, time and an optional rounded thumbnail.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.net.SportsNews
import com.template.common.utils.image.GlideImageLoader
import com.template.common.widget.RoundCornerImageView

import uni.xzx.xiongzhexing.R

/**
 *  体育新闻列表
 */
class SportsNewsAdapter(private val context: Context) :
    BaseRecyclerAdapter<SportsNews>(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val news = mDatas[position]

        val mImageView = holder.getView(R.id.mImageView) as RoundCornerImageView
        val tvTitle = holder.getView(com.template.user.R.id.tvTitle) as TextView
        val tvTime = holder.getView(R.id.tvTime) as TextView

        // A null or empty photos list hides the image. Otherwise only the first photo is loaded,
        // with ic_pic_empty_news passed to the loader as its fallback drawable. Visibility is set
        // in both branches, so a recycled row never keeps the previous item's setting.
        if(news.photos == null || news.photos.isEmpty()){
            mImageView.visibility = View.GONE
        }else{
            mImageView.visibility = View.VISIBLE
            GlideImageLoader.create(mImageView)
                .loadImage(news.photos[0], com.syrifen.template.R.drawable.ic_pic_empty_news)
        }

        tvTitle.text = news.title
        tvTime.text = news.time

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_1
    }

}
