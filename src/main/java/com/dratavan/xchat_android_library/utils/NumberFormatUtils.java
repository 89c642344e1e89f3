package com.dratavan.xchat_android_library.utils;

/**
 * Amounts as text, the way ScoreFormatter writes them (e.g. 12.50 gives "12.5").
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String formatAmount(double amount) {
        return ScoreFormatter.format(amount);
    }

    public static String formatAmount(long amount) {
        return ScoreFormatter.format(amount);
    }
}
