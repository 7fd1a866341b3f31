// Stand-in for com.ldf.calendar.Utils (ldf calendar library).
package com.ldf.calendar;

import android.content.Context;

public class Utils {
    public static int dpi2px(Context context, float dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
