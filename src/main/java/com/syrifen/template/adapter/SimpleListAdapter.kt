/*
 * Shows a plain list of strings, one per item_simple_text row, writing each string into tvContent
 * through the holder's setText helper.
 */
package com.syrifen.template.adapter

import android.content.Context

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder

import uni.xzx.xiongzhexing.R

/**
 *  适配器
 */
class SimpleListAdapter(private val context: Context) :
    BaseRecyclerAdapter<String>(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val text = mDatas[position]

        holder.setText(R.id.tvContent,text)

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_simple_text
    }

}
