/*
 * Shows one day's withdrawal bills as a paged list, turning each page's day maps into date header
 * rows followed by bill rows. initiate registers with the EventBus, builds the adapter over items
 * and loads page 1. The refresh, load-more and retry listeners are each given this fragment, and a
 * date event resets to page 1 for the new timestamp. loadData asks BillModel for the current page
 * and time, then showList or the error branch updates the status page and the adapter's load-more
 * state.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseFragment;
import cn.com.bralavan.hayo.bills.adapter.WithdrawBillsAdapter;
import cn.com.bralavan.hayo.model.IntHolder;
import cn.com.bralavan.hayo.model.TimedType;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The withdrawals of the day its screen has picked (the screen posts the day as a TimedType and "go to
 * top" as an IntHolder), 50 a page under a header per day.
 */
public class ListFragment extends BaseFragment {
    private static final int PAGE_SIZE = 50;
    /**
     * 1-based page that loadData requests; page 1 means a fresh list.
     */
    int page = 1;
    /**
     * Day to list, starting at the current time in milliseconds and replaced by each TimedType
     * event.
     */
    private long time = System.currentTimeMillis();
    private final List<BillItemEntity> items = new ArrayList<>();
    private WithdrawBillsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_gift_income;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        // The screen has its own date bar.
        mView.findViewById(R.id.rly_date).setVisibility(View.GONE);
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
    }

    @Override
    public void initiate() {
        EventBus.getDefault().register(this);
        adapter = new WithdrawBillsAdapter(items);
        adapter.setOnLoadMoreListener(new ListLoadMoreListener(this), recyclerView);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new ListClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDatePicked(TimedType timedType) {
        time = timedType.timestamp;
        // Back to page 1 so showList clears the old day's rows before adding the new ones.
        page = 1;
        showLoading();
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoTop(IntHolder type) {
        recyclerView.smoothScrollToPosition(0);
    }

    @SuppressLint("CheckResult")
    void loadData() {
        BillModel.get().getWithdrawBills(page, PAGE_SIZE, time)
                .subscribe((result, throwable) -> {
                    refreshLayout.setRefreshing(false);
                    if (throwable != null || result == null || !result.isSuccess()) {
                        // A failed first page replaces the list with the network error page; a
                        // failed later page steps page back by one, so it again names the last
                        // page loaded, and marks load-more as failed in the adapter.
                        if (page == 1) {
                            showNetworkErr();
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                    } else {
                        showList(result.getData());
                    }
                });
    }

    private void showList(IncomeListInfo info) {
        if (page == 1) {
            // The first page hides any status page and empties the list; later pages only end the
            // adapter's pending load-more.
            hideStatus();
            items.clear();
            adapter.setNewData(items);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<IncomeInfo>>> days = info == null ? null : info.getBillList();
        if (ListUtils.isListEmpty(days)) {
            if (page == 1) {
                showNoData(getString(R.string.bill_no_data_text));
            } else {
                adapter.loadMoreEnd(true);
            }
            return;
        }
        int size = items.size();
        List<BillItemEntity> rows = new ArrayList<>();
        for (Map<String, List<IncomeInfo>> day : days) {
            for (String key : day.keySet()) {
                List<IncomeInfo> bills = day.get(key);
                if (ListUtils.isListEmpty(bills)) {
                    continue;
                }
                // size is taken before the loop, so a date header is skipped only when the key
                // equals the day of the last row shown before this page; a page that continues the
                // previous page's day adds its bills under the existing header.
                if (size == 0 || !TextUtils.equals(items.get(size - 1).time, key)) {
                    rows.add(new BillItemEntity(BillItemEntity.ITEM_DATE, key));
                }
                for (IncomeInfo bill : bills) {
                    BillItemEntity row = new BillItemEntity(BillItemEntity.ITEM_NORMAL);
                    row.time = key;
                    row.mWithdrawInfo = bill;
                    rows.add(row);
                }
            }
        }
        // rows counts headers too: 30 bills over 2 days make 32 rows, under 50, so this short
        // first page turns load-more off.
        if (rows.size() < PAGE_SIZE && page == 1) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(rows);
    }
}
