/*
 * Lists LoanTemplate entries in item_loan_template rows, each showing the template title and its
 * updateTime string.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.TextView

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.json.LoanTemplate
import com.template.user.R

/**
 *  借贷模版信息适配器
 */
class LoanTemplateAdapter(private val context: Context) :
    BaseRecyclerAdapter<LoanTemplate>(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val template = mDatas[position]

        val tvTitle = holder.getView(R.id.tvTitle) as TextView
        val tvUpdateTime = holder.getView(com.syrifen.template.R.id.tvUpdateTime) as TextView

        tvTitle.text = template.title
        // updateTime is shown exactly as stored; no date parsing or formatting happens here.
        tvUpdateTime.text = template.updateTime


    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_loan_template
    }

}
