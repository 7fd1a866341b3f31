/*
 * Shows strings in item_simple_text rows and marks one of them as selected by giving it the theme
 * colour. setData stores the selected index and then passes the list to updateData, so the new
 * index is already set when rows are bound again.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder

import uni.xzx.xiongzhexing.R

/**
 *  适配器
 */
class SimpleListSelectAdapter(private val context: Context) :
    BaseRecyclerAdapter<String>(context) {

    private var mSelectIndex = 0
    fun setData(selectIndex: Int, data: List<String>) {
        mSelectIndex = selectIndex

        updateData(data)
    }

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val tvContent = holder.getView(R.id.tvContent) as TextView

        tvContent.text = mDatas[position]

        // Compares against holder.adapterPosition rather than the position argument. An index
        // outside the list, such as -1, leaves every row in the normal colour.
        if (mSelectIndex == holder.adapterPosition) {
            tvContent.setTextColor(ContextCompat.getColor(context, com.syrifen.template.R.color.theme))
        } else {
            tvContent.setTextColor(ContextCompat.getColor(context, com.syrifen.template.R.color.text_color_333333))
        }
    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_simple_text
    }

}
