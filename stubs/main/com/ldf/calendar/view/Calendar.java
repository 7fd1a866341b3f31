// Stand-in for com.ldf.calendar.view.Calendar: one month as 6 rows of 7 day cells, Monday first.
package com.ldf.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.Map;

public class Calendar extends LinearLayout {
    private final DayView[] cells = new DayView[42];
    private final OnSelectDateListener onSelect;
    private CalendarDate seedDate;

    public Calendar(Context context, DayView dayView, OnSelectDateListener onSelect) {
        super(context);
        this.onSelect = onSelect;
        setOrientation(VERTICAL);
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                cells[r * 7 + c] = dayView.copy();
                row.addView(cells[r * 7 + c], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /** The selected day of the shown month. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of {@code seed} with {@code seed} selected. */
    public void show(CalendarDate seed, Map<String, String> marks) {
        seedDate = seed;
        java.util.Calendar day = seed.toCalendar();
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, -((day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(day);
            int offset = seed.monthsUntil(date);
            DayView.State state = date.equals(seed) ? DayView.State.SELECT
                    : offset == 0 ? DayView.State.CURRENT_MONTH : DayView.State.OTHER_MONTH;
            cell.refreshContent(date, state, marks.get(date.toString()));
            cell.setOnClickListener(v -> {
                onSelect.onSelectDate(date);
                if (offset != 0) onSelect.onSelectOtherMonth(offset);
            });
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
