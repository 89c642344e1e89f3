package com.dratavan.xchat_android_library.utils;

/**
 * Lenient number parsing for ids and values that arrive as text: surrounding spaces are ignored,
 * and null or malformed text gives 0 instead of an exception.
 */
public class NumberUtils {

    protected NumberUtils() {
    }

    public static long toLong(String value) {
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    public static long parseLong(String value) {
        return toLong(value);
    }

    public static int toInt(String value) {
        long result = toLong(value);
        return result < Integer.MIN_VALUE || result > Integer.MAX_VALUE ? 0 : (int) result;
    }

    public static int toInteger(String value) {
        return toInt(value);
    }

    public static int parseInt(String value) {
        return toInt(value);
    }

    public static int parseInteger(String value) {
        return toInt(value);
    }
}
