/*
 * Lists one type of radish records a page at a time, turning each page's day-keyed maps into date
 * header rows and record rows in the items list inherited from the base fragment. initiate reads
 * the type, wires the adapter and its load-more, then loads page 1. The presenter answers in
 * onRecordsLoaded or onRecordsFailed, where page 1 replaces the list and later pages append.
 */
package cn.com.bralavan.hayo.module.record;

import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.ui.BillBaseFragment;
import cn.com.bralavan.hayo.radish.adapter.RadishRecordAdapter;
import cn.com.bralavan.hayo.radish.presenter.RadishRecordFrgPresenter;
import cn.com.bralavan.hayo.radishgame.record.RadishRecordListView;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordListInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The radish records of one type, 50 a page, under a header per day (a day going on from the previous
 * page gets no second header); pull to reload, scroll on for the next page.
 */
@CreatePresenter(RadishRecordFrgPresenter.class)
public class RadishRecordFragment extends BillBaseFragment<RadishRecordListView, RadishRecordFrgPresenter>
        implements RadishRecordListView {
    static final String KEY_TYPE = "KEY_RECORD_TYPE";
    private static final int PAGE_SIZE = 50;
    private RadishRecordAdapter adapter;
    private byte type;

    @Override
    public void initiate() {
        super.initiate();
        // Without arguments the type falls back to 1.
        type = getArguments() != null ? getArguments().getByte(KEY_TYPE) : 1;
        // The records have no date to pick.
        mView.findViewById(R.id.rly_date).setVisibility(View.GONE);
        adapter = new RadishRecordAdapter(items, type);
        // Load-more bumps page before asking and onRecordsFailed steps it back on failure, so a
        // retry requests the same page.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, recyclerView);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    public void loadData() {
        getMvpPresenter().fetchRadishRecord(page, PAGE_SIZE, AuthModel.get().getCurrentUid(), type);
    }

    @Override
    public void onRecordsLoaded(RadishRecordListInfo info) {
        refreshLayout.setRefreshing(false);
        // A null answer leaves the rows and page untouched once the refresh spinner has stopped.
        if (info == null) {
            return;
        }
        if (page == 1) {
            hideStatus();
            items.clear();
            adapter.setNewData(items);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<RadishRecordInfo>>> days = info.getBillList();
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
        for (Map<String, List<RadishRecordInfo>> day : days) {
            for (String key : day.keySet()) {
                List<RadishRecordInfo> records = day.get(key);
                if (ListUtils.isListEmpty(records)) {
                    continue;
                }
                // size is fixed before the loop, so every key is compared with the last row
                // already in items, not with rows added now: if items ends with key K1 and this
                // page has K1 and K2, only K2 gets a header; an empty list gives every key one.
                if (size == 0 || !TextUtils.equals(items.get(size - 1).time, key)) {
                    rows.add(new BillItemEntity(BillItemEntity.ITEM_DATE, key));
                }
                for (RadishRecordInfo record : records) {
                    BillItemEntity row = new BillItemEntity(BillItemEntity.ITEM_NORMAL);
                    row.time = key;
                    row.mRadishRecordInfo = record;
                    rows.add(row);
                }
            }
        }
        // Only a short first page turns load-more off, and headers count as rows: 45 records over
        // 3 days make 48 rows and stop paging.
        if (rows.size() < PAGE_SIZE && page == 1) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(rows);
    }

    @Override
    public void onRecordsFailed(String failMessage) {
        refreshLayout.setRefreshing(false);
        // A failed first page shows the network error in place of the list.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }
}
