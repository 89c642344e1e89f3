/*
 * Base for the bill list screens: it finds the shared layout's date bar, list and pull-to-refresh
 * views, and holds the paging counter, the chosen date and the item list that each subclass fills.
 * The calls run in order onFindViews, then onSetListener, then initiate, which prepares the date
 * picker and shows today's date. Picking a date, tapping the today button or pulling to refresh
 * sets page back to 1 and calls the subclass's loadData. The subclass's response handler then
 * reads page to decide whether to replace the rows or append to them.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpFragment;

import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.base.AbstractMvpPresenter;
import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单Fragment
 */
public abstract class BillBaseFragment<V extends MvpView, P extends AbstractMvpPresenter<V>> extends BaseMvpFragment<V, P> implements View.OnClickListener, OnDateSetListener {
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView       recyclerView;

    private TextView  dateText;
    private ImageView todayButton;
    private ImageView dateSelectorButton;
    private View      dateBar;

    /**
     * Current 1-based page: set to 1 on each new query, raised by the load-more listeners and
     * lowered again by subclasses when a later page fails.
     */
    public int page = 1;

    protected com.jzxiang.pickerview.TimePickerDialog.Builder datePickerDialog;

    /**
     * Date last passed to setDate, in epoch milliseconds.
     */
    protected long queryTime;

    /**
     * Date the user last picked, or now; the expend and income fragments send this one with their
     * queries.
     */
    protected long pickedTime = System.currentTimeMillis();

    /**
     * Rows shared with each subclass's adapter; on page 1 they are cleared in place rather than
     * replaced by a new list.
     */
    protected List<BillItemEntity> items = new ArrayList<>();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_income;
    }

    @Override
    public void onFindViews() {
        dateText = (TextView) mView.findViewById(R.id.tv_date);

        recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        todayButton = (ImageView) mView.findViewById(R.id.iv_today_select);
        dateSelectorButton = (ImageView) mView.findViewById(R.id.tv_selector_date);
        dateBar = mView.findViewById(R.id.rly_date);
    }

    @Override
    public void onSetListener() {
        todayButton.setOnClickListener(this);
        dateSelectorButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
    }

    public abstract void loadData();

    @Override
    public void initiate() {
        initDatePicker();
    }

    protected void setDateBarColor(int color) {
        if (dateBar != null) {
            dateBar.setBackgroundColor(color);
        }
    }

    /**
     * Keeps queryTime and the visible date text in step; dateText must already be found, so this
     * only works after onFindViews.
     */
    protected void setDate(long date) {
        queryTime = date;
        dateText.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
    }

    /**
     * Shows today's date and prepares, without showing, a year-month-day picker builder whose
     * result comes back through onDateSet; onClick builds a fresh dialog from it on each tap.
     */
    protected void initDatePicker() {
        setDate(System.currentTimeMillis());
        com.jzxiang.pickerview.TimePickerDialog.Builder datePickerDialog = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        datePickerDialog.setType(Type.YEAR_MONTH_DAY);
        datePickerDialog.setTitleStringId(getString(R.string.data_choose));
        datePickerDialog.setThemeColor(getResources().getColor(R.color.line_background));
        datePickerDialog.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        datePickerDialog.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        datePickerDialog.setCallBack(this);
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public void onClick(View view) {
        // The today button repeats the onDateSet flow with the current time; the selector button
        // opens the picker under the child fragment manager.
        switch (view.getId()) {
            case R.id.iv_today_select: {
                page = 1;
                pickedTime = System.currentTimeMillis();
                setDate(pickedTime);

                showLoading();
                loadData();

                break;
            }
            case R.id.tv_selector_date:
                datePickerDialog.build().show(getChildFragmentManager(), "year_month_day");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog timePickerView, long millSeconds) {
        pickedTime = millSeconds;
        setDate(millSeconds);

        page = 1;
        showLoading();
        loadData();
    }

    /**
     * Clears the builder's callback and drops the builder, so it no longer holds this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (datePickerDialog != null) {
            datePickerDialog.setCallBack((OnDateSetListener) null);
            datePickerDialog = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
