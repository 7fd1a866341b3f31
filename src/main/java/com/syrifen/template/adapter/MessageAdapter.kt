/*
 * Binds Message records to item_message rows: title, subtitle and time text, plus a small marker
 * view whose visibility follows the isRead flag.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.db.Message
import com.template.user.R

/**
 *  消息通知类
 */
class MessageAdapter(private val context: Context) :
    BaseRecyclerAdapter<Message>(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val message = mDatas[position]

        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val tvSubTitle = holder.getView(com.syrifen.template.R.id.tvSubTitle) as TextView
        val tvTime = holder.getView(uni.xzx.xiongzhexing.R.id.tvTime) as TextView
        val vIsRead = holder.getView(com.syrifen.template.R.id.vIsRead) as View

        tvTitle.text = message.title
        tvSubTitle.text = message.subTitle
        tvTime.text = message.time

        // The marker is shown only when isRead equals 1. For every other value it is GONE and
        // takes no layout space. Setting it in both cases keeps a recycled row from showing a
        // stale marker.
        vIsRead.visibility = if (message.isRead == 1) View.VISIBLE else View.GONE

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_message
    }

}
