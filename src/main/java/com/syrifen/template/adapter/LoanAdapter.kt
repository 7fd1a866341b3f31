/*
 * Shows each Loan record as an item_loan row. The row has a title, the amount, the other party's
 * name with a label, a direction icon, a status icon and the loan-out date. Two integer flags
 * choose the variant. loanType decides the direction icon and which name field is shown.
 * loanStatus decides the status icon.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.adapter.BaseRecyclerHolder
import com.template.common.data.db.Loan

import uni.xzx.xiongzhexing.R

/**
 *  借贷信息适配器
 */
class LoanAdapter(private val context: Context) :
    BaseRecyclerAdapter<Loan>(context) {

    override fun onBindView(holder: BaseRecyclerHolder, position: Int) {

        val loan = mDatas[position]

        val ivIcon = holder.getView(R.id.ivIcon) as ImageView
        val ivIconStatus = holder.getView(R.id.ivIconStatus) as ImageView
        val tvTitle = holder.getView(com.template.user.R.id.tvTitle) as TextView
        val tvLoanMoney = holder.getView(com.syrifen.template.R.id.tvLoanMoney) as TextView
        val tvLoanName = holder.getView(com.syrifen.template.R.id.tvLoanName) as TextView
        val tvLoanNameText = holder.getView(com.syrifen.template.R.id.tvLoanNameText) as TextView
        val tvLoanOutDate = holder.getView(com.syrifen.template.R.id.tvLoanOutDate) as TextView

        tvTitle.text = loan.title
        tvLoanMoney.text = loan.loanMoney.toLong().toString()


        // loanType 1 shows loanOutName under the label 借出人. Every other value, including
        // unexpected ones, falls to the else branch and shows loanInName under 借款人. Both branches
        // set the icon and both texts, so a recycled row keeps nothing from the previous loan.
        if (loan.loanType == 1) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, com.syrifen.template.R.drawable.ic_loan_in))
            tvLoanName.text = loan.loanOutName
            tvLoanNameText.text = "借出人"
        } else {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(context, com.syrifen.template.R.drawable.ic_loan_out))
            tvLoanName.text = loan.loanInName
            tvLoanNameText.text = "借款人"
        }

        // Only status 1 gets the unsettled icon; any other value shows the settled icon.
        if (loan.loanStatus == 1) {
            ivIconStatus.setImageDrawable(ContextCompat.getDrawable(context, com.syrifen.template.R.drawable.ic_unsettled))
        } else {
            ivIconStatus.setImageDrawable(ContextCompat.getDrawable(context, com.syrifen.template.R.drawable.ic_settled))
        }

        tvLoanOutDate.text = loan.loanOutDate

    }

    override fun getItemLayoutId(): Int {
        return com.syrifen.template.R.layout.item_loan
    }

}
