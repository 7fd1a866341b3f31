/*
 * Bottom sheet with two choices that reports which one was tapped to onLoanClick as a code, then
 * closes itself.
 */
package com.syrifen.template.dialog

import android.content.Context
import com.syrifen.template.R
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.layout_dialog_loan.view.*

class LoanDialog(context: Context) : BottomPopupView(context) {

    // Receives 1 for tvLoanIn and 2 for tvLoanOut.
    var onLoanClick : (Int) -> Unit = {}

    override fun onCreate() {
        super.onCreate()

        tvLoanIn.setOnClickListener {
            onLoanClick(1)
            dismiss()
        }

        tvLoanOut.setOnClickListener {
            onLoanClick(2)
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_loan
    }
}
