// Stand-in for com.ldf.calendar.component.CalendarAttr: the month layout with Monday first is the one supported.
package com.ldf.calendar.component;

public class CalendarAttr {
    public enum CalendarType { MONTH }

    public enum WeekArrayType { Monday }
}
