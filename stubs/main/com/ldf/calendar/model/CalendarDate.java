// Stand-in for com.ldf.calendar.model.CalendarDate: a day with a 1-based month, today by default.
package com.ldf.calendar.model;

import java.util.Calendar;

public class CalendarDate {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public CalendarDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }

    /** The same day {@code offset} months away (the last day when that month is shorter). */
    public CalendarDate modifyMonth(int offset) {
        Calendar calendar = toCalendar();
        calendar.add(Calendar.MONTH, offset);
        return new CalendarDate(calendar);
    }

    /** How many months {@code other}'s month lies after this one's. */
    public int monthsUntil(CalendarDate other) {
        return (other.year - year) * 12 + other.month - month;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** yyyy-M-d, the key format of the mark data. */
    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
