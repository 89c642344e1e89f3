package cn.com.bralavan.hayo.utils;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_library.utils.locale.LanguageManager;

import java.util.Locale;

/**
 * Right-to-left helpers: the app's Arabic setting or a right-to-left system locale turns the
 * layout direction, and text views are aligned to the start or end of the reading direction.
 */
public final class RtlUtils {

    private RtlUtils() {
    }

    public static boolean isRtl() {
        return LanguageManager.getInstance().isArabic()
                || TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Aligns the text to the start of the reading direction (right in Arabic).
     */
    public static void adaptForStart(TextView tv) {
        align(tv, Gravity.START);
    }

    /**
     * Aligns the text to the end of the reading direction (left in Arabic).
     */
    public static void adaptForEnd(TextView tv) {
        align(tv, Gravity.END);
    }

    public static void setRtlAdapterForStart(TextView tv) {
        adaptForStart(tv);
    }

    public static void setRtlAdapterForEnd(TextView tv) {
        adaptForEnd(tv);
    }

    private static void align(TextView tv, int horizontal) {
        if (tv == null) {
            return;
        }
        tv.setTextDirection(isRtl() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        tv.setGravity(horizontal | (tv.getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }
}
