/*
 * Lists noble bill records for the selected date as a paged, day-grouped list. It keeps its own
 * NobleBillAdapter in adapter2 rather than the base adapter field. It feeds that adapter using the
 * base pageNum and selectedTime state, turning each page from BillModel into day header and record
 * items in billItems. Pull-to-refresh, date picking and the today button come from the base class
 * and all call loadData here.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.NobleBillAdapter;
import cn.com.bralavan.hayo.databinding.RefreshListBaseBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills)
public class BillNobleActivity extends BillBaseActivity<RefreshListBaseBinding> {

    private ImageView gotoTopButton;
    /**
     * The list adapter for this screen; the base adapter field is not assigned here.
     */
    private NobleBillAdapter adapter2;

    @Override
    protected void initData() {
        super.initData();
        adapter2 = new NobleBillAdapter(billItems);
        // Load-more raises pageNum and fetches the next page.
        adapter2.setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter2);
        //加载支出记录
        showLoading();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        gotoTopButton = findViewById(R.id.iv_goto_top);
        // The scroll-to-top listener is given this activity.
        gotoTopButton.setOnClickListener(new NobleScrollToTopListener(this));
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Arguments go as time then page, the reverse order of the gift requests, and no page size
        // is passed. Any error goes to onLoadError. A result, even a null one, goes straight to
        // onBillsLoaded with no success check.
        BillModel.get().loadNobleBillRecords(selectedTime, pageNum)
                .compose(this.bindToLifecycle())
                .subscribe((noblebillListInfo, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else {
                        onBillsLoaded(noblebillListInfo);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate.
        initTitleBar(getString(R.string.bill_noble_open));
    }

    public void onBillsLoaded(NobleBillListInfo nobleBillListInfo) {
        // The spinner stops first; a null page then leaves the list untouched.
        refreshLayout.setRefreshing(false);
        if (nobleBillListInfo == null) {
            return;
        }
        // The first page resets billItems; later pages close the load-more spinner on adapter2.
        if (pageNum == 1) {
            hideStatus();
            billItems.clear();
            adapter2.setNewData(billItems);
        } else {
            adapter2.loadMoreComplete();
        }
        // Read from the public billList field; each element maps a day key to that day's records.
        List<Map<String, List<NobleBillListInfo.NobleBillInfo>>> currentList = nobleBillListInfo.billList;
        if (!currentList.isEmpty()) {
            // Captured before appending, so header checks look only at the last item from earlier
            // pages.
            int currentSize = billItems.size();
            List<BillItemEntity> addItems = new ArrayList<>();
            Map<String, List<NobleBillListInfo.NobleBillInfo>> dayMap;
            List<NobleBillListInfo.NobleBillInfo> nobleBillInfoList;
            for (int i = 0; i < currentList.size(); i++) {
                dayMap = currentList.get(i);
                for (String day : dayMap.keySet()) {
                    nobleBillInfoList = dayMap.get(day);
                    if (ListUtils.isEmpty(nobleBillInfoList)) {
                        continue;
                    }
                    // A day continuing from the end of the previous page gets no new header; every
                    // other non-empty day gets one, built with 1 and the day.
                    if (currentSize > 0) {
                        String previousTime = billItems.get(currentSize - 1).time;
                        if (!TextUtils.equals(previousTime, day)) {
                            BillItemEntity tempItem = new BillItemEntity(1, day);
                            addItems.add(tempItem);
                        }
                    } else {
                        BillItemEntity tempItem = new BillItemEntity(1, day);
                        addItems.add(tempItem);
                    }
                    BillItemEntity item;
                    for (NobleBillListInfo.NobleBillInfo nobleBillInfo : nobleBillInfoList) {
                        item = new BillItemEntity(2);
                        item.nobleBillInfo = nobleBillInfo;
                        item.time = day;
                        addItems.add(item);
                    }
                }
            }
            // Same 50-item cut as the gift screens: a first page shorter than that turns load-more
            // off.
            if (addItems.size() < 50 && pageNum == 1) {
                adapter2.setEnableLoadMore(false);
            }
            adapter2.addData(addItems);
        } else {
            // An empty first page shows the generic no-data image and bill text; an empty later
            // page ends load-more.
            if (pageNum == 1) {
                showNoData(R.mipmap.ic_list_no_data, getResources().getString(R.string.bill_no_data_text));
            } else {
                adapter2.loadMoreEnd(true);
            }
        }
    }
}
