package com.dratavan.xchat_android_library.utils;

/**
 * Text checks, and NumberUtils' lenient parsing.
 */
public class StringUtils extends NumberUtils {

    protected StringUtils() {
    }

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
