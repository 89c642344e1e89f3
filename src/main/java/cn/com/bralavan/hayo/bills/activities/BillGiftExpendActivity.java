/*
 * Shows gift spending records for the selected date as a paged list grouped by day, with the
 * user's current gold balance. initData attaches a GiftExpendAdapter whose load-more raises
 * pageNum. loadData then asks BillModel for 50 records per page. onBillsLoaded flattens the
 * day-keyed maps into header and entry items appended to the shared billItems. A charge action is
 * added to the title bar.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.GiftExpendAdapter;
import cn.com.bralavan.hayo.databinding.TabBarLayoutBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 送礼支出明细
 */
@ActivityLayout(R.layout.activity_bills_gift)
public class BillGiftExpendActivity extends BillBaseActivity<TabBarLayoutBinding> {

    private TextView goldNumText;

    /**
     * Reads the cached wallet info; if none is available, the text is left unchanged.
     */
    private void updateGoldNum() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            goldNumText.setText(getString(R.string.bill_gift_gold_num, walletInfo.getGoldNum()));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The title is set here, after super.initData has located the shared views.
        initTitleBar(getString(R.string.bill_gift_expend));
        adapter = new GiftExpendAdapter(billItems);
        // Load-more raises pageNum before requesting; onLoadError rolls it back if that page
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        updateGoldNum();
        //加载支出记录
        loadData();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(v -> activity.finish());
        }
        mTitleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new BillGiftExpendChargeAction(this, getString(R.string.charge)));
    }

    @Override
    protected void initViews() {
        super.initViews();
        goldNumText = findViewById(R.id.tv_gold_num);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // The page size of 50 matches the threshold onBillsLoaded uses to decide whether more
        // pages exist.
        BillModel.get().getGiftExpendBills(pageNum, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else {
                        if (result != null && result.isSuccess()) {
                            onBillsLoaded(result.getData());
                        } else {
                            if (result != null) {
                                onLoadError(result.getError());
                            }
                        }
                    }
                });
    }


    public void onBillsLoaded(ExpendListInfo expendlist) {
        // Stops the refresh spinner for every outcome, including a null payload, which is
        // otherwise ignored.
        refreshLayout.setRefreshing(false);
        if (expendlist == null) {
            return;
        }
        // Page 1 replaces the list: it hides any status view and clears the items. Later pages
        // only end the load-more spinner.
        if (pageNum == 1) {
            hideStatus();
            billItems.clear();
            adapter.setNewData(billItems);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<ExpendInfo>>> currentList = expendlist.getBillList();
        if (!currentList.isEmpty()) {
            List<BillItemEntity> addItems = new ArrayList<>();
            // Captured once before the loop. Each day in this page is therefore compared only with
            // the last item already in billItems, not with days added earlier in the same page.
            int currentSize = billItems.size();
            Map<String, List<ExpendInfo>> dayMap;
            List<ExpendInfo> expendInfoList;
            for (int i = 0; i < currentList.size(); i++) {
                dayMap = currentList.get(i);
                for (String day : dayMap.keySet()) {
                    expendInfoList = dayMap.get(day);
                    if (ListUtils.isEmpty(expendInfoList)) {
                        continue;
                    }
                    // A day gets a header entity, built with 1 and the day, unless it continues
                    // the day of the last item already listed. Example: the list ends on day D1,
                    // and this page has D1 with 3 entries and D2 with 2. D1 adds 3 entries with no
                    // header, and D2 adds a header plus 2 entries, giving 6 items.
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
                    for (ExpendInfo expend : expendInfoList) {
                        item = new BillItemEntity(2);
                        item.time = day;
                        item.mGiftExpendInfo = expend;
                        addItems.add(item);
                    }
                }
            }
            // Fewer than 50 items on the first page means no further page is expected, and headers
            // count toward the 50. Example: 30 records over 2 days give 32 items, so load-more is
            // turned off.
            if (addItems.size() < 50 && pageNum == 1) {
                adapter.setEnableLoadMore(false);
            }
            adapter.addData(addItems);
        } else {
            // An empty first page shows the gift no-data view; an empty later page tells the
            // adapter there is nothing more.
            if (pageNum == 1) {
                showNoData(R.mipmap.ic_gift_no_data, BasicConfig.INSTANCE.getString(R.string.no_gift_list));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
