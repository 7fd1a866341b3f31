/*
 * Draws one day cell for the ldf calendar view. refreshContent sets four things from the date, its
 * State and an optional mark string: the day number, a theme-colored circle when selected, the
 * text color and a mark icon. copy returns a new cell built from the same layout resource.
 */
package com.syrifen.template.ui.calendar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ldf.calendar.model.CalendarDate
import com.ldf.calendar.view.DayView
import com.syrifen.template.R

/**
 * 日历中的一天：日期数字，选中时为主题色圆底，今天为主题色字；有借条的日子显示借入("0")/借出("1")标记
 */
class CustomDayView(context: Context?, layoutResource: Int) : DayView(context, layoutResource) {

    /**
     * findViewById runs while the object is constructed, so the layout passed in must contain both
     * ids. Otherwise these non-null fields fail.
     */
    private val tvDayNumber: TextView = findViewById(R.id.tvDayNumber)
    private val ivDayMark: ImageView = findViewById(R.id.ivDayMark)
    private val today = CalendarDate()
    private val themeColor = ContextCompat.getColor(getContext(), R.color.theme)

    override fun refreshContent(date: CalendarDate, state: State, mark: String?) {
        tvDayNumber.text = date.day.toString()
        // A non-selected cell gets a null background, so a cell refreshed after being selected
        // loses its circle.
        tvDayNumber.background = if (state == State.SELECT) GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(themeColor)
        } else null
        // Branch order decides ties. For example, a date equal to today but in SELECT state gets
        // white text on the circle, and an OTHER_MONTH date gets light grey.
        tvDayNumber.setTextColor(
            when {
                state == State.SELECT -> Color.WHITE
                state == State.OTHER_MONTH -> Color.LTGRAY
                date == today -> themeColor
                else -> ContextCompat.getColor(context, R.color.text_color_333333)
            }
        )
        // Only "0" and "1" set an icon here.
        when (mark) {
            "0" -> ivDayMark.setImageResource(R.drawable.ic_loan_in)
            "1" -> ivDayMark.setImageResource(R.drawable.ic_loan_out)
        }
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        ivDayMark.visibility = if (mark == null) View.INVISIBLE else View.VISIBLE
    }

    override fun copy(): DayView = CustomDayView(context, layoutResource)
}
