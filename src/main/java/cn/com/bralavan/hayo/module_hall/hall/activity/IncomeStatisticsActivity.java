/*
 * Shows hall income in two tabs, daily (mode 0) and weekly (mode 1), each a DayIncomeFragment. The
 * tab indicator is bound to the ViewPager. IncomeStatisticsPresenter holds the selected dates. The
 * date labels come from updateDateRange, which also queries the fragment for the current mode. The
 * first onResume loads the initial range. Each pick from DatePickerDialog updates the presenter
 * and queries again, and the fragments report totals back through onTotalChanged.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.hall.ui.view.dialog.DatePickerDialog;
import cn.com.bralavan.hayo.hall.tabs.TabTitleNavigatorAdapter;
import cn.com.bralavan.hayo.module_hall.income.DayIncomeFragment;
import cn.com.bralavan.hayo.module_hall.income.presenter.IncomeStatisticsPresenter;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeStatisticsView;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicatorHelper;
import cn.com.bralavan.hayo.ui.widget.magicindicator.navigator.common.CommonNavigator;

import com.jzxiang.pickerview.data.Type;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(IncomeStatisticsPresenter.class)
public class IncomeStatisticsActivity extends BaseMvpActivity<IncomeStatisticsView, IncomeStatisticsPresenter>
    implements IncomeStatisticsView, DatePickerDialog.DatePickerListener, DayIncomeFragment.TotalListener {

    ViewPager viewPager;
    MagicIndicator indicator;
    TextView tvMonthDayStart;
    TextView tvMonthDayEnd;
    TextView tvYear;
    TextView tvTotal;
    /**
     * Index 0 is the daily fragment and index 1 the weekly one. updateDateRange indexes this list
     * by mode, so the order must match the mode values.
     */
    List<DayIncomeFragment> fragments = new ArrayList<>();
    /**
     * Starts at 0. It picks both the date layout and which fragment is queried.
     */
    int mode;
    FragmentStatePagerAdapter pagerAdapter = new IncomeStatisticsPagerAdapter(this, getSupportFragmentManager());
    /**
     * Lets the first onResume load data, so returning to the screen does not reload it.
     */
    private boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_statistics);
        ButterKnife.bind(this);
        initTitleBar(getString(R.string.income_statistics));

        initIndicator();

        // The fragment argument matches its position in the list and the mode value.
        DayIncomeFragment day = DayIncomeFragment.newInstance(0);
        day.setTotalListener(this);
        fragments.add(day);
        DayIncomeFragment week = DayIncomeFragment.newInstance(1);
        week.setTotalListener(this);
        fragments.add(week);

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            loadStatistics();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_date_arrow:
            case R.id.ll_day_group:
                IncomeStatisticsPresenter presenter = getMvpPresenter();
                // Weekly mode opens the picker at the stored week start. Daily mode opens it at
                // the stored end date.
                final boolean isWeek = mode == 1;

                DatePickerDialog.DatePickerBuilder builder = new DatePickerDialog.DatePickerBuilder();
                builder.setType(Type.YEAR_MONTH_DAY);
                builder.setTitle("");
                builder.setLineColor(getResources().getColor(R.color.line_color));
                builder.setTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
                builder.setTextSelectedColor(getResources().getColor(R.color.black));
                builder.setCurrentMillis(isWeek ? presenter.getStartMillis() : presenter.getEndMillis());
                builder.setWeekMode(isWeek);
                DatePickerDialog datePickerDialog = builder.build();
                datePickerDialog.setDatePickerListener(this);
                datePickerDialog.show(getSupportFragmentManager(), "year_month_day");
                break;
            default:
                break;
        }
    }

    private void initIndicator() {
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.daily_statistics));
        titles.add(getString(R.string.weekly_statistics));
        TabTitleNavigatorAdapter navigatorAdapter = new TabTitleNavigatorAdapter(titles, 5);
        // A tab click only moves the pager. MagicIndicatorHelper keeps the indicator in step with
        // swipes.
        navigatorAdapter.setOnTabClickListener(index -> viewPager.setCurrentItem(index));

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(navigatorAdapter);
        navigator.setAdjustMode(true);

        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager);
        mode = 0;
        viewPager.addOnPageChangeListener(new IncomeStatisticsPageChangeListener(this));
    }

    /**
     * 按当前模式刷新日期显示并查询收入
     */
    final void updateDateRange(String date, String startDate, String endDate) {
        if (mode == 0) {
            // Dates are expected as year-month-day joined by "-". Fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] split = date.split("-");
            String y = split[0];
            String m = split[1];
            String d = split[2];

            tvYear.setText(String.format(getString(R.string.format_year), y));
            // Daily mode hides the end label and queries with an empty end date.
            tvMonthDayEnd.setVisibility(View.GONE);
            tvMonthDayStart.setText(String.format(getString(R.string.format_month_day), m, d));

            fragments.get(mode).queryIncome(date, "");
        } else if (mode == 1) {
            String[] split1 = startDate.split("-");
            String[] split2 = endDate.split("-");

            // The year label uses the start date only, so a week spanning two years shows the
            // start year.
            String y = split1[0];
            String sMon = split1[1];
            String sDay = split1[2];
            String eMon = split2[1];
            String eDay = split2[2];

            tvYear.setText(String.format(getString(R.string.format_year), y));
            tvMonthDayEnd.setVisibility(View.VISIBLE);
            tvMonthDayStart.setText(String.format(getString(R.string.format_month_day), sMon, sDay));
            tvMonthDayEnd.setText(String.format(getString(R.string.format_month_day), eMon, eDay));

            // Weekly mode queries the weekly fragment with both bounds.
            fragments.get(mode).queryIncome(startDate, endDate);
        }
    }

    public static void start(Context context) {
        // The click statistic is recorded before the screen starts.
        StatisticManager.Instance().onEvent(
                BasicConfig.INSTANCE.getAppContext(),
                StatisticsProtocol.Event.HALL_INCOME_CLICK,
                "收入统计入口",
                null);
        Intent intent = new Intent(context, IncomeStatisticsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDatePicked(long millis, String startDate, String endDate) {
        IncomeStatisticsPresenter presenter = getMvpPresenter();
        if (mode == 0) {
            // Daily mode stores the pick as the end date. The presenter then formats it for
            // display and query.
            presenter.setEndMillis(millis);
            updateDateRange(presenter.getEndDate(), "", "");
        } else if (mode == 1) {
            // Weekly mode keeps the picked millis plus the week bounds, so the next picker opens
            // at this week's start.
            presenter.setStartMillis(millis);
            presenter.setWeekStart(startDate);
            presenter.setWeekEnd(endDate);
            updateDateRange("", startDate, endDate);
        }
    }

    /**
     * 初始化日期并加载当前模式的数据
     */
    private void loadStatistics() {
        IncomeStatisticsPresenter presenter = getMvpPresenter();

        // The week range is initialised first so the getters below return it. All three dates are
        // passed, and the current mode picks which to use.
        presenter.initWeekRange();
        String startDate = presenter.getWeekStart();
        String endDate = presenter.getWeekEnd();
        String dEnd = presenter.getEndDate();
        updateDateRange(dEnd, startDate, endDate);
    }

    @Override
    public void onTotalChanged(long sum) {
        // Called by a fragment when its sum changes. The presenter turns the sum into the styled
        // total text.
        tvTotal.setText(getMvpPresenter().formatGoldSpan(sum));
    }
}
