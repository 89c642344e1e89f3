/*
 * Static helpers for rank lists: one shortens large counts for display and the other maps a rank
 * position to its badge drawable.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.math.BigDecimal;

public class RankUtils {

    public static String formatCount(int count) {
        // Counts of 10000 and above are divided by 1000 and rounded half-up to one decimal, so
        // 12345 becomes 12.3 and 20000 becomes 20.0, and the number goes into the num_thousand
        // string. Smaller counts, negatives included, are printed as they are.
        if (count >= 10000) {
            // Multiplying by 1d makes the division floating point; with int division 12345 / 1000
            // would already be 12 before rounding.
            return BasicConfig.INSTANCE.getString(R.string.num_thousand,
                    String.valueOf(new BigDecimal(count * 1d / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()));
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Positions 1 to 20 each map to their own badge; any other position, including 0 and
     * negatives, returns 0, which is not a valid resource id, so callers get no drawable for it.
     */
    public static int getRankIcon(int position) {
        switch (position) {
            case 1:
                return R.drawable.ic_rank_1;
            case 2:
                return R.drawable.ic_rank_2;
            case 3:
                return R.drawable.ic_rank_3;
            case 4:
                return R.drawable.ic_rank_4;
            case 5:
                return R.drawable.ic_rank_5;
            case 6:
                return R.drawable.ic_rank_6;
            case 7:
                return R.drawable.ic_rank_7;
            case 8:
                return R.drawable.ic_rank_8;
            case 9:
                return R.drawable.ic_rank_9;
            case 10:
                return R.drawable.ic_rank_10;
            case 11:
                return R.drawable.ic_rank_11;
            case 12:
                return R.drawable.ic_rank_12;
            case 13:
                return R.drawable.ic_rank_13;
            case 14:
                return R.drawable.ic_rank_14;
            case 15:
                return R.drawable.ic_rank_15;
            case 16:
                return R.drawable.ic_rank_16;
            case 17:
                return R.drawable.ic_rank_17;
            case 18:
                return R.drawable.ic_rank_18;
            case 19:
                return R.drawable.ic_rank_19;
            case 20:
                return R.drawable.ic_rank_20;
            default:
                return 0;
        }
    }
}
