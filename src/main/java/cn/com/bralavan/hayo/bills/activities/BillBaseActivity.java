/*
 * Shared base for date-filtered, paged bill lists. It finds the common views and builds a
 * year-month-day picker. Every date pick, pull-to-refresh, "today" tap or retry goes through the
 * same restart: reset pageNum to 1, show loading, then call the subclass's loadData. Subclasses
 * supply loadData and the adapter, and report back through onLoadError or their own result
 * handlers. pageNum and selectedTime are the shared state every request reads, and init fixes the
 * order as views, then data, then listeners.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.bills.adapter.BillBaseAdapter;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;

import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.jzxiang.pickerview.data.Type;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class BillBaseActivity<T extends ViewDataBinding> extends BaseBindingActivity<T>
        implements OnDateSetListener, View.OnClickListener {

    /**
     * Page counter starting at 1. Page 1 means a fresh list; higher values mean load-more appends
     * to it.
     */
    protected int pageNum = 1;
    private TextView dateText;
    protected BillBaseAdapter adapter;
    protected List<BillItemEntity> billItems;
    private ImageView todayButton;
    private ImageView dateSelector;
    /**
     * Each tap on the date selector builds a new dialog from this builder, and onDestroy drops the
     * builder.
     */
    protected com.jzxiang.pickerview.TimePickerDialog.Builder datePicker;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Timestamp in milliseconds that every request sends; it starts as the construction time.
     */
    protected long selectedTime;
    protected BillBaseActivity activity;

    public BillBaseActivity() {
        selectedTime = System.currentTimeMillis();
        billItems = new ArrayList<>();
    }

    @Override
    public void onDateSet(com.jzxiang.pickerview.TimePickerDialog dialog, long millseconds) {
        // A picked date restarts paging from page 1 so the list holds only that date's records.
        selectedTime = millseconds;
        updateDateText(selectedTime);
        pageNum = 1;
        showLoading();
        loadData();
    }

    protected void updateDateText(long milliseconds) {
        dateText.setText(DateUtils.format(milliseconds, "yyyy-MM-dd"));
    }

    /**
     * On the first page the whole screen shows the network error. On later pages the load-more
     * increment is undone so the next attempt asks for the same page. Example: page 3 fails,
     * pageNum drops back to 2, and the next load-more raises it to 3 again.
     */
    public void onLoadError(String error) {
        if (pageNum == 1) {
            showNetworkErr();
        } else {
            pageNum--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry from a status screen repeats the page-1 reload for the currently selected time.
        return v -> {
            pageNum = 1;
            showLoading();
            loadData();
        };
    }

    protected abstract void loadData();

    @Override
    protected void init() {
        // Must run before initData, which registers activity as the picker callback.
        activity = this;
        // Views come first because initData and initListeners use dateText, recyclerView and the
        // buttons.
        initViews();
        initData();
        initListeners();
    }

    /**
     * Shows today's date and prepares the picker builder. Subclasses call super first, then attach
     * their adapter and start loading.
     */
    protected void initData() {
        //默认显示当天记录
        updateDateText(System.currentTimeMillis());
        //init date picker
        com.jzxiang.pickerview.TimePickerDialog.Builder picker2 = new com.jzxiang.pickerview.TimePickerDialog.Builder();
        picker2.setType(Type.YEAR_MONTH_DAY);
        picker2.setTitleStringId(BasicConfig.INSTANCE.getString(R.string.data_choose));
        picker2.setThemeColor(getResources().getColor(R.color.line_background));
        picker2.setWheelItemTextNormalColor(getResources().getColor(R.color.timetimepicker_default_text_color));
        picker2.setWheelItemTextSelectorColor(getResources().getColor(R.color.black));
        picker2.setCallBack(activity);
        datePicker = picker2;
    }

    protected void initViews() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.swipe_refresh);
        dateText = findViewById(R.id.tv_date);
        todayButton = findViewById(R.id.iv_today_select);
        dateSelector = findViewById(R.id.tv_selector_date);
    }

    protected void initListeners() {
        todayButton.setOnClickListener(this);
        dateSelector.setOnClickListener(this);
        // Pull-to-refresh resets to today, not to the picked date, and reloads page 1.
        refreshLayout.setOnRefreshListener(() -> {
            pageNum = 1;
            selectedTime = System.currentTimeMillis();
            showLoading();
            updateDateText(selectedTime);
            loadData();
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_today_select:
                pageNum = 1;
                selectedTime = System.currentTimeMillis();
                updateDateText(selectedTime);
                showLoading();
                loadData();
                break;
            case R.id.tv_selector_date:
                // A new dialog is built from the shared builder on each tap.
                datePicker.build().show(getSupportFragmentManager(), "year_month_day");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback and the builder removes their reference to this activity once it
        // is destroyed. The null check covers the case where initData never set the builder.
        if (datePicker != null) {
            datePicker.setCallBack((OnDateSetListener) null);
            datePicker = null;
        }
    }

    @Override
    public void showNetworkErr() {
        // Stops the pull-to-refresh spinner before the error view replaces the list.
        refreshLayout.setRefreshing(false);
        super.showNetworkErr();
    }

    @Override
    public void showNoData(CharSequence hint) {
        showNoData(R.mipmap.ic_list_no_data, hint);
    }

    @SuppressLint("ResourceType")
    @Override
    public void showNoData(int img, CharSequence hint) {
        // Skips the work once the activity is no longer valid, since a result may arrive late.
        if (!checkActivityValid()) {
            return;
        }
        View view = findViewById(R.id.status_layout);
        // A real view id is needed to use as the fragment container. Replacing by that id swaps
        // out any status fragment already there. commitAllowingStateLoss avoids an exception when
        // this runs after state has been saved.
        if (view != null && view.getId() > 0) {
            StatusFragment fragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, img, hint);
            fragment.setLoadListener(getLoadListener());
            getSupportFragmentManager().beginTransaction().replace(view.getId(), fragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }

}
