// Stand-in for com.lxj.xpopup.core.BasePopupView: inflates getImplLayoutId() into itself and shows itself in a Dialog.
package com.lxj.xpopup.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

abstract class BasePopupView(context: Context, private val gravity: Int) : FrameLayout(context) {

    internal var dismissOnTouchOutside = true
    internal var dismissOnBackPressed = true
    private var dialog: Dialog? = null

    protected abstract fun getImplLayoutId(): Int

    /** Called once, when the popup is first shown. */
    protected open fun onCreate() {}

    fun show(): BasePopupView {
        val shown = dialog
        if (shown != null) {
            shown.show()
            return this
        }
        inflate(context, getImplLayoutId(), this)
        val newDialog = Dialog(context)
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        newDialog.setContentView(this)
        newDialog.setCancelable(dismissOnBackPressed)
        newDialog.setCanceledOnTouchOutside(dismissOnTouchOutside)
        newDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(gravity)
            setLayout(
                if (gravity == Gravity.BOTTOM) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        dialog = newDialog
        newDialog.show()
        onCreate()
        return this
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
