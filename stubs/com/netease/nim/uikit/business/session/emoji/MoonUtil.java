/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

/**
 * Shows message text with the kit's emoji. The kit's emoji pictures are not part of this
 * stand-in, so text is shown as it is.
 */
public final class MoonUtil {
    private MoonUtil() {
    }

    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    /** Would turn emoji codes typed into s into pictures; without pictures the text stays. */
    public static void replaceEmoticons(Context context, Editable s, int start, int count) {
    }
}
