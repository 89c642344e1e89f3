package cn.com.bralavan.hayo.utils;

import android.content.Context;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a lucky number into the digit images that the room chat draws one by one: digit d is the
 * drawable "ic_lucky_number_d". Characters that are not digits, and digits without an image, are
 * left out.
 */
public final class LuckyNumberUtil {

    private static final String DIGIT_PREFIX = "ic_lucky_number_";

    private LuckyNumberUtil() {
    }

    public static List<Integer> toDrawableIds(long number) {
        return toDrawableIds(String.valueOf(number));
    }

    public static List<Integer> toDrawableIds(String number) {
        List<Integer> ids = new ArrayList<>();
        if (number == null) {
            return ids;
        }
        Context context = BasicConfig.INSTANCE.getAppContext();
        for (char c : number.toCharArray()) {
            if (c < '0' || c > '9') {
                continue;
            }
            int id = context.getResources().getIdentifier(DIGIT_PREFIX + c, "drawable", context.getPackageName());
            if (id != 0) {
                ids.add(id);
            }
        }
        return ids;
    }
}
