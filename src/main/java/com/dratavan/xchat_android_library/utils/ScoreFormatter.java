package com.dratavan.xchat_android_library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text of scores, balances and amounts: whole numbers without decimals (1500 gives "1500"),
 * others with at most two decimals and no trailing zeros (12.50 gives "12.5").
 */
public final class ScoreFormatter {

    private ScoreFormatter() {
    }

    public static String format(double value) {
        BigDecimal decimal = BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        if (decimal.scale() < 0) {
            decimal = decimal.setScale(0);
        }
        return decimal.toPlainString();
    }

    public static String format(long value) {
        return String.valueOf(value);
    }

    public static String formatScore(double value) {
        return format(value);
    }

    public static String formatScore(long value) {
        return format(value);
    }

    /**
     * Masks the characters from start (inclusive) to end (exclusive) with '*', e.g. a phone
     * number with (3, 7) keeps its first three and last digits. The range is clipped to the text.
     */
    public static String maskRange(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text);
        for (int i = Math.max(0, start); i < Math.min(end, sb.length()); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }
}
