package com.dratavan.xchat_android_core.utils;

import java.math.BigDecimal;

/**
 * Null-safe string checks and number parsing with a fallback.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static int toInt(String s, int defaultValue) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * A balance as text without a trailing ".0" or exponent: 12.0 gives "12", 12.5 gives "12.5".
     */
    public static String valueOf(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
