// Stand-in for com.wuhenzhizao.titlebar.widget.CommonTitleBar: back button, centred title (app:centerText), right button with its image (app:rightImageResource) and word (app:rightText).
package com.wuhenzhizao.titlebar.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import com.syrifen.template.R

class CommonTitleBar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    val leftImageButton = ImageButton(context)
    val centerTextView = TextView(context)
    val rightImageButton = TextView(context)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)
        centerTextView.text = a.getString(R.styleable.CommonTitleBar_centerText)
        val rightImage = a.getResourceId(R.styleable.CommonTitleBar_rightImageResource, 0)
        rightImageButton.text = a.getString(R.styleable.CommonTitleBar_rightText)
        a.recycle()
        val back = context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
        leftImageButton.setImageDrawable(back.getDrawable(0))
        back.recycle()
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        rightImageButton.setCompoundDrawablesWithIntrinsicBounds(rightImage, 0, 0, 0)
        rightImageButton.gravity = Gravity.CENTER_VERTICAL
        rightImageButton.setPaddingRelative(0, 0, (12 * resources.displayMetrics.density).toInt(), 0)
        listOf(leftImageButton, rightImageButton).forEach { it.background = null }
        addView(leftImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
        })
        addView(centerTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        addView(rightImageButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
        })
    }
}
