/*
 * Centered popup listing eight usage options; tapping any of them passes that option's visible
 * label to onItemSelected and closes the popup.
 */
package com.syrifen.template.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syrifen.template.R
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.layout_dialog_loan_use.view.*

class LoanUseDialog(context: Context) : CenterPopupView(context),View.OnClickListener {

    var onItemSelected: (String) -> Unit = {}
    override fun onCreate() {
        super.onCreate()
        // All eight option views share the one onClick handler below instead of each having its
        // own listener.
        tvGouWu.setOnClickListener(this)
        tvLvYou.setOnClickListener(this)
        tvYiLiao.setOnClickListener(this)
        tvJiaoYu.setOnClickListener(this)
        tvMaiFang.setOnClickListener(this)
        tvHunLi.setOnClickListener(this)
        tvChuangYe.setOnClickListener(this)
        tvQiTa.setOnClickListener(this)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_loan_use
    }

    override fun onClick(v: View?) {
        // The cast assumes only TextViews are registered; any other view would throw
        // ClassCastException here.
        v as TextView
        // The caller receives the label as displayed, so a change to the layout text changes the
        // value passed on.
        onItemSelected(v.text.toString())
        dismiss()
    }
}
