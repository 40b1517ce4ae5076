/* Stand-in for calendarview 3.x's Calendar (com.haibin.calendarview): one day of the calendar. */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.GregorianCalendar;

public class Calendar implements Serializable {
    private final int year;
    private final int month;
    private final int day;

    /**
     * This constructor is package-private and the fields are final, so only the view builds days
     * here; calendarview's Calendar can be built and set from outside.
     */
    Calendar(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    /** 1 to 12. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The weekday, 0 for Sunday to 6 for Saturday. */
    public int getWeek() {
        return new GregorianCalendar(year, month - 1, day).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    boolean isSameDay(Calendar other) {
        return other != null && other.year == year && other.month == month && other.day == day;
    }
}
