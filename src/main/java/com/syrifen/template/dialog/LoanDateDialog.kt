/*
 * Popup date picker that starts on today's date, can block days before an optional limit date, and
 * reports the chosen day as a zero-padded text date through onItemSelected.
 */
package com.syrifen.template.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.syrifen.template.R
import com.lxj.xpopup.core.CenterPopupView
import com.template.common.utils.DateUtils
import kotlinx.android.synthetic.main.layout_dialog_loan_date.view.*
import java.util.Calendar

class LoanDateDialog(context: Context, private val limitDate: String?) :
    CenterPopupView(context) {

    var onItemSelected: (String) -> Unit = {}

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        // The minimum is set only when a limit string is given; null or empty keeps the picker's
        // default minimum.
        if (!limitDate.isNullOrEmpty()) {
            datePicker.minDate = DateUtils.parseDate(limitDate)
        }

        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]

        // Passing null means no change listener is attached, so the date is read from the picker
        // only when OK is pressed.
        datePicker.init(year, month, day, null)

        btnCancel.setOnClickListener {
           dismiss()
        }
        btnOk.setOnClickListener {
            // Result is formatted as yyyy-MM-dd
            val selectYear = datePicker.year
            // DatePicker months count from 0, so index 2 becomes 3 and then "03"; a day of 5
            // likewise becomes "05", giving fixed-width parts.
            var selectMonth = (datePicker.month + 1).toString()
            if (datePicker.month + 1 < 10) {
                selectMonth = "0$selectMonth"
            }
            var selectDay = datePicker.dayOfMonth.toString()
            if (datePicker.dayOfMonth < 10){
                selectDay = "0$selectDay"
            }
            // The callback runs before dismiss, so the caller gets the value while the popup is
            // still showing.
            onItemSelected("$selectYear-$selectMonth-$selectDay")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dialog_loan_date
    }
}
