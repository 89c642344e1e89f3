/*
 * Compares two epoch-millisecond times by calendar date in the device's default time zone.
 */
package com.dratavan.xchat_android_library.utils;

import java.util.Calendar;

/**
 * Comparisons of points in time, in the device's time zone.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millis1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millis2);
        // Year and day-of-year together identify a date: 23:59 and 00:01 of the next day differ,
        // and the same date a year apart matches the day but not the year.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
