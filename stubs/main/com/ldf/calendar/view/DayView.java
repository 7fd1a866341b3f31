// Stand-in for the day view base class of the ldf calendar library: one day cell inflated from a layout.
package com.ldf.calendar.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.ldf.calendar.model.CalendarDate;

public abstract class DayView extends FrameLayout {

    public enum State { CURRENT_MONTH, OTHER_MONTH, SELECT }

    protected final int layoutResource;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        inflate(context, layoutResource, this);
    }

    /** Shows {@code date}; {@code mark} is its entry in the mark data, or null. */
    public abstract void refreshContent(CalendarDate date, State state, String mark);

    /** A new cell like this one, for the next place in the grid. */
    public abstract DayView copy();
}
