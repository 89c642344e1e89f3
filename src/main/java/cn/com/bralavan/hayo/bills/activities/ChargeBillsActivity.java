/*
 * Shows the user's charge records as a paged, pull-to-refresh list grouped by date. initData
 * builds the adapter, wires load-more and starts the first request. loadData asks BillModel for a
 * page of 50 records for the current pageNum and selectedTime, and bindExpendList turns the
 * date-keyed response into header and bill rows that are appended to the adapter. Page 1 clears
 * the old rows and later pages extend them, while the title bar carries a charge action.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bills.adapter.ChargeBillsAdapter;
import cn.com.bralavan.hayo.databinding.RefreshListBaseBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ActivityLayout(R.layout.activity_bills)
public class ChargeBillsActivity extends BillBaseActivity<RefreshListBaseBinding> {

    private ImageView gotoTopView;
    private TitleBar mTitleBar;

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // The request is tied to the activity lifecycle. A thrown error and an unsuccessful result
        // both go to onLoadError; if the result and the error are both null, nothing happens.
        BillModel.get().getChargeBills(pageNum, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((expendListResult, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (expendListResult != null && expendListResult.isSuccess()) {
                        bindExpendList(expendListResult.getData());
                    } else if (expendListResult != null) {
                        onLoadError(expendListResult.getError());
                    }
                });
    }

    /**
     * Runs once for each page result, and pageNum decides whether rows are replaced or appended. A
     * null info only stops the refresh spinner.
     */
    public void bindExpendList(ExpendListInfo expendListInfo) {
        refreshLayout.setRefreshing(false);
        if (expendListInfo != null) {
            if (pageNum == 1) {
                hideStatus();
                // A first page, whether from opening the screen or from pull-to-refresh, drops
                // every old row before the new ones are appended.
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<ExpendInfo>>> listData = expendListInfo.getBillList();
            if (!listData.isEmpty()) {
                // index is the row count before this page, so the header check below compares
                // against the last row shown by earlier pages, not against rows built here.
                // Example: if page 1 ended with a bill under key K and page 2 opens with K, no
                // second K header is added.
                int index = billItems.size();
                List<BillItemEntity> livingList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    Map<String, List<ExpendInfo>> map = listData.get(i);
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        List<ExpendInfo> subList = map.get(key);
                        // A date whose bill list is null or empty adds neither a header nor any
                        // rows.
                        if (ListUtils.isListEmpty(subList)) {
                            continue;
                        }
                        // 1 = date header row, 2 = bill row
                        if (index > 0) {
                            String lastTime = billItems.get(index - 1).time;
                            if (!TextUtils.equals(lastTime, key)) {
                                livingList.add(new BillItemEntity(1, key));
                            }
                        } else {
                            livingList.add(new BillItemEntity(1, key));
                        }

                        for (ExpendInfo info : subList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mChargeExpendInfo = info;
                            item.time = key;
                            livingList.add(item);
                        }
                    }
                }

                // livingList counts header rows as well as bills. A first page of 30 records under
                // 3 dates gives 33 rows, which is below 50, so load-more is switched off.
                if (livingList.size() < 50 && pageNum == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(livingList);
            } else {
                if (pageNum == 1) {
                    showNoData(R.mipmap.ic_list_no_data, getString(R.string.charge_record_no_data));
                } else {
                    // An empty later page tells the adapter that there is nothing more to load.
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ChargeBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new ChargeBillsLoadMoreListener(this), recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The loading state stays up until a first-page result reaches bindExpendList, which calls
        // hideStatus.
        showLoading();
        loadData();
    }

    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(this.getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.arrow_left);
            mTitleBar.setLeftClickListener(new ChargeBillsCloseListener(this));
        }
        mTitleBar.setActionTextColor(this.getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new ChargeAction(this,getString(R.string.charge)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.charge_record));
    }

    @Override
    protected void initViews() {
        super.initViews();
        gotoTopView = (ImageView) findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(new ChargeBillsScrollToTopListener(this));
    }
}
