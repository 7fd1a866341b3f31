/*
 * Fills each item_1 row from a Data1 record by copying its title, time and cg strings straight
 * into three text views, with no formatting.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.TextView

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.json.Data1
import com.template.user.R

/**
 *  适配器
 */
class Data1Adapter(mContext: Context) : BaseRecyclerAdapter<Data1>(mContext) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val data1 = mDatas[position]

        // The ids come from three different R classes, and after resource merging each must still
        // match a view in the item_1 layout.
        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val tvTime = holder.getView(uni.xzx.xiongzhexing.R.id.tvTime) as TextView
        val tvCg = holder.getView(com.syrifen.template.R.id.tvCg) as TextView

        tvTitle.text = data1.title
        tvTime.text = data1.time
        tvCg.text = data1.cg

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_1
    }

}
