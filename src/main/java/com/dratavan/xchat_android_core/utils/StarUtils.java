package com.dratavan.xchat_android_core.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The star sign of a birth date.
 */
public class StarUtils {
    /** First day of each sign, by month (Capricorn from Dec 22 to Jan 19). */
    private static final int[] FIRST_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] NAMES = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus",
            "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius"};

    public static String getConstellation(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // index 0 = Capricorn, 1 = Aquarius, ... 11 = Sagittarius
        int index = day < FIRST_DAYS[month] ? month : (month + 1) % 12;
        return NAMES[index];
    }
}
