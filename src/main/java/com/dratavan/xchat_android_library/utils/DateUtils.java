package com.dratavan.xchat_android_library.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text for the screens and logs, in the device's time zone. Patterns are those of
 * SimpleDateFormat, except that format also takes the word tokens year, mon, day, hour, min and
 * sec (e.g. "year.mon.day hour:min" gives "2024.03.05 09:07").
 */
public final class DateUtils {

    private static final String[] CONSTELLATIONS = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus",
            "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
    /**
     * The first day of the sign that starts in each month (January: Aquarius from the 20th, ...).
     */
    private static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        if (pattern.contains("year") || pattern.contains("mon") || pattern.contains("day")
                || pattern.contains("hour") || pattern.contains("min") || pattern.contains("sec")) {
            Calendar c = calendar(millis);
            return pattern.replace("year", String.valueOf(c.get(Calendar.YEAR)))
                    .replace("mon", two(c.get(Calendar.MONTH) + 1))
                    .replace("day", two(c.get(Calendar.DAY_OF_MONTH)))
                    .replace("hour", two(c.get(Calendar.HOUR_OF_DAY)))
                    .replace("min", two(c.get(Calendar.MINUTE)))
                    .replace("sec", two(c.get(Calendar.SECOND)));
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date.getTime(), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /**
     * A countdown of millis as "HH:mm:ss", hours included only when there are any.
     */
    public static String formatTime(long millis) {
        return formatTime(millis, false);
    }

    /**
     * A countdown of millis as "mm:ss", or "HH:mm:ss" when alwaysShowHour or an hour remains.
     * Negative values count as 0.
     */
    public static String formatTime(long millis, boolean alwaysShowHour) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (alwaysShowHour || hours > 0) {
            return two(hours) + ":" + two(minutes) + ":" + two(seconds);
        }
        return two(minutes) + ":" + two(seconds);
    }

    /**
     * A duration as seconds with millisecond precision, e.g. 61500 gives "61.5".
     */
    public static String formatDuration(long millis) {
        return String.valueOf(millis / 1000.0);
    }

    public static String getDateString(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String getDateTimeString(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today as "yyyy-MM-dd"; names the day's log file.
     */
    public static String getDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentTimeString() {
        return getDateTimeString(System.currentTimeMillis());
    }

    public static int getYear(long millis) {
        return calendar(millis).get(Calendar.YEAR);
    }

    /**
     * The month, 1 to 12.
     */
    public static int getMonth(long millis) {
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    public static int getDayOfMonth(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDay(long millis) {
        return getDayOfMonth(millis);
    }

    /**
     * The western zodiac sign of a birth date.
     */
    public static String getConstellation(long birthMillis) {
        Calendar c = calendar(birthMillis);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return day < CONSTELLATION_START_DAYS[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    private static Calendar calendar(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    private static String two(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
