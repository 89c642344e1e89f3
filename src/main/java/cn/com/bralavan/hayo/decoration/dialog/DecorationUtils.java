/*
 * Display helpers for decorations: abbreviate shortens text to a maximum length ending in an
 * ellipsis, and applyLabel shows or hides a SuperTextView tag with a fill colour and text chosen
 * by the label type.
 */
package cn.com.bralavan.hayo.decoration.dialog;

import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.decoration.bean.BaseDecoration;

public class DecorationUtils {
    /**
     * Default maximum of five characters, which the dialog uses for gift recipients' nicks.
     */
    public static String abbreviate(String str) {
        return abbreviate(str, 5);
    }

    /**
     * Null or empty input gives an empty string, and text up to maxLength is returned unchanged.
     * Longer text keeps maxLength - 1 characters plus "…", so "abcdefgh" with 5 gives "abcd…". A
     * maxLength of 0 or less makes substring throw, which is caught and gives an empty string.
     */
    public static String abbreviate(String str, int maxLength) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() <= maxLength) {
            return str;
        }
        try {
            return str.substring(0, maxLength - 1) + "…";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Type 0 hides the tag and types 1 to 5 show it with their own colour and text. Any other type
     * leaves the view as it was.
     */
    public static void applyLabel(BaseDecoration bean, SuperTextView superTextView) {
        if (bean.getLabelType() == 0) {
            superTextView.setVisibility(View.GONE);
        } else if (1 == bean.getLabelType()) {
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(0xFFFF758C);
            superTextView.setText(R.string.tag_new);
        } else if (2 == bean.getLabelType()) {
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(0xFFFFC70F);
            superTextView.setText(R.string.tag_sale);
        } else if (3 == bean.getLabelType()) {
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(0xFFFD6E9C);
            superTextView.setText(R.string.tag_limit);
        } else if (4 == bean.getLabelType()) {
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(0xFF00DBDB);
            superTextView.setText(R.string.tag_special);
        } else if (5 == bean.getLabelType()) {
            superTextView.setVisibility(View.VISIBLE);
            superTextView.setSolid(0xFFB48FFF);
            superTextView.setText(R.string.diamonds);
        }
    }
}
