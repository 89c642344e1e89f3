/*
 * Holds the date state for an income statistics screen: a start/end pair in milliseconds and a
 * Monday-to-Sunday week pair as yyyy-MM-dd strings. initWeekRange seeds both from the current
 * time, and the setters let the screen move either pair afterwards. getStartDate and getEndDate
 * format the millisecond pair on each call. formatGoldSpan builds gold text with its unit drawn at
 * half size. The view interface it serves adds no callbacks, so nothing is pushed to the view.
 */
package cn.com.bralavan.hayo.module_hall.income.presenter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeStatisticsView;

import com.netease.nim.uikit.api.NimUIKit;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;

public class IncomeStatisticsPresenter extends BaseMvpPresenter<IncomeStatisticsView> {

    /**
     * Both values are 0 until initWeekRange or a setter runs.
     */
    private long startMillis, endMillis;

    /**
     * Both are null until initWeekRange runs.
     */
    private String weekStart, weekEnd;

    public String getStartDate() {
        return DateUtils.format(startMillis, "yyyy-MM-dd");
    }

    public String getEndDate() {
        return DateUtils.format(endMillis, "yyyy-MM-dd");
    }

    /**
     * 初始化周时间范围
     */
    public void initWeekRange() {
        // Both ends start at the current instant, so right after this call getStartDate and
        // getEndDate both give today's date.
        this.endMillis = this.startMillis = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.startMillis);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Monday is reached by
        // stepping back whole days from now.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        long monday = 0L;
        // On a Sunday (1), Monday is 7 - 1 = 6 days back. On a Wednesday (4), it is 4 - 2 = 2 days
        // back. The time of day is carried along, but only the date is formatted.
        if (currentDay == 1) {
            // 是周日
            monday = calendar.getTimeInMillis() - (7 - currentDay) * 86400000L;
        } else {
            monday = calendar.getTimeInMillis() - (currentDay - 2) * 86400000L;
        }
        // Sunday is six days after Monday, which gives a seven-day span.
        long sunday = monday + 86400000L * 6;

        weekStart = DateUtils.format(monday, "yyyy-MM-dd");
        weekEnd = DateUtils.format(sunday, "yyyy-MM-dd");

    }

    public String getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(long startMillis) {
        this.startMillis = startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public void setEndMillis(long endMillis) {
        this.endMillis = endMillis;
    }

    /**
     * Above 10000, gold is shown in ten-thousands truncated to two decimals, e.g. 150000 gives
     * "15.00" plus ten_thousand_gold. Otherwise it shows the plain number plus the gold string.
     * The RelativeSizeSpan halves the last three or the last two characters respectively, so those
     * resource strings are expected to be at least that long.
     */
    public SpannableString formatGoldSpan(long goldCount) {
        String goldCountText;
        SpannableString ss;

        RelativeSizeSpan mySpan = new RelativeSizeSpan(0.5f);
        // 缩小字体大小
        if (goldCount > 10000) {
            String goldMoney = new BigDecimal(goldCount / 10000.0).setScale(2, RoundingMode.DOWN).toString();
            goldCountText = goldMoney + NimUIKit.getString(R.string.ten_thousand_gold);
            ss = new SpannableString(goldCountText);
            ss.setSpan(mySpan, goldCountText.length() - 3, goldCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//表示大小
        } else {
            goldCountText = String.valueOf(goldCount) + NimUIKit.getString(R.string.gold);
            ss = new SpannableString(goldCountText);
            ss.setSpan(mySpan, goldCountText.length() - 2, goldCountText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//表示大小
        }
        return ss;
    }

}
