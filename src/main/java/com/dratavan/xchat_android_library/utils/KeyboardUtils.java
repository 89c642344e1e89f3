/*
 * Asks the input method service to hide the soft keyboard of the window a view belongs to;
 * hideSoftInput forwards to hideKeyboard.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard shown for a view.
 */
public class KeyboardUtils {

    protected KeyboardUtils() {
    }

    public static void hideKeyboard(Context context, View view) {
        // A null context or view makes the call do nothing instead of throwing.
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so that case is skipped quietly.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }
}
