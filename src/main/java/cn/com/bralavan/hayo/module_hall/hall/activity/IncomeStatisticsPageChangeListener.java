/*
 * Keeps IncomeStatisticsActivity's mode in step with the selected pager page and refreshes its
 * date-range display. Page index 1 also logs an analytics event and shows the presenter's start
 * date. Any other page shows the end date. Both cases pass the presenter's week start and end.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.v4.view.ViewPager;

import cn.com.bralavan.hayo.module_hall.income.presenter.IncomeStatisticsPresenter;

import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

class IncomeStatisticsPageChangeListener implements ViewPager.OnPageChangeListener {
    final IncomeStatisticsActivity activity;

    IncomeStatisticsPageChangeListener(IncomeStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The mode is stored before the branch, so the activity's other code sees the new page at
        // once.
        activity.mode = position;
        IncomeStatisticsPresenter presenter = activity.getMvpPresenter();
        String dateText;
        if (activity.mode == 1) {
            // Logged only on page 1, with a fixed label, each time that page is selected.
            StatisticManager.Instance().onEvent(BasicConfig.INSTANCE.getAppContext(), StatisticsProtocol.Event.HALL_INCOME_WEEKLY_CLICK, "切换每周统计", null);
            dateText = presenter.getStartDate();
        } else {
            dateText = presenter.getEndDate();
        }
        // For example, selecting page 0 gives updateDateRange(getEndDate(), getWeekStart(),
        // getWeekEnd()).
        activity.updateDateRange(dateText, presenter.getWeekStart(), presenter.getWeekEnd());
    }
}
