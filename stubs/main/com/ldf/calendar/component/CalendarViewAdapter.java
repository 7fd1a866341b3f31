// Stand-in for com.ldf.calendar.component.CalendarViewAdapter: month pages (3 reused in a ring) with marks and the selected day.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarViewAdapter extends PagerAdapter {

    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    private final ArrayList<Calendar> pagers = new ArrayList<>();
    /** The page position each of the pagers shows. */
    private final int[] positions = new int[3];
    private HashMap<String, String> markData = new HashMap<>();
    /** The selected day, shown on page seedPosition; other pages show the same day of their month. */
    private CalendarDate seed = new CalendarDate();
    private int seedPosition = MonthPager.CURRENT_DAY_INDEX;
    private int current = MonthPager.CURRENT_DAY_INDEX;

    public CalendarViewAdapter(Context context, OnSelectDateListener listener, CalendarAttr.CalendarType calendarType,
                               CalendarAttr.WeekArrayType weekArrayType, DayView dayView) {
        OnSelectDateListener onSelect = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                seedPosition = current + seed.modifyMonth(current - seedPosition).monthsUntil(date);
                seed = date;
                notifyDataChanged();
                listener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                listener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < positions.length; i++) {
            pagers.add(new Calendar(context, dayView, onSelect));
        }
        for (int position = current - 1; position <= current + 1; position++) {
            show(position);
        }
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
    }

    /** Redraws the pages, e.g. after setMarkData. */
    public void notifyDataChanged() {
        for (int position : positions) {
            show(position);
        }
    }

    /** Selects {@code date} and shows its month on the current page. */
    public void notifyDataChanged(CalendarDate date) {
        seed = date;
        seedPosition = current;
        notifyDataChanged();
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        // Only the month type exists here, so the type never changes.
    }

    private Calendar show(int position) {
        Calendar calendar = pagers.get(position % pagers.size());
        positions[position % pagers.size()] = position;
        calendar.show(seed.modifyMonth(position - seedPosition), markData);
        return calendar;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = show(position);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager may already have been taken over for the page three places away.
        if (positions[position % pagers.size()] == position) {
            container.removeView((View) object);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        current = position;
    }
}
