/*
 * Lists red-packet records by date with pull-to-refresh and load-more, 50 records per request.
 * initData creates the adapter with an inline load-more handler that advances pageNum and calls
 * loadData. loadData fetches the page for the current pageNum and selectedTime from BillModel, and
 * bindRedBagList converts the date-keyed maps into header rows and RedBagInfo bill rows. The title
 * bar gets a back arrow that finishes the screen and a charge action that opens ChargeActivity.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.RedBagBillsAdapter;
import cn.com.bralavan.hayo.databinding.RefreshListBaseBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_core.bills.bean.RedBagListInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ActivityLayout(R.layout.activity_bills)
public class RedBagBillsActivity extends BillBaseActivity<RefreshListBaseBinding> {

    private ImageView gotoTopView;

    @Override
    protected void initData() {
        super.initData();
        adapter = new RedBagBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(() -> {
            // pageNum must rise before loadData so the request asks for the next page. Because
            // pageNum is then no longer 1, bindRedBagList appends rows instead of clearing them.
            pageNum++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    public void initTitleBar(String title) {
        // The title bar is taken from the data-binding object here, not from a view lookup.
        mTitleBar = mBinding.titleBar;
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            mTitleBar.setImmersive(true);
            mTitleBar.setTitleColor(this.getResources().getColor(R.color.back_font));
            mTitleBar.setLeftImageResource(R.drawable.icon_user_back_black);
            mTitleBar.setLeftClickListener(view -> finish());
        }
        mTitleBar.setActionTextColor(this.getResources().getColor(R.color.text_tertiary));
        mTitleBar.addAction(new RedBagChargeAction(this, getString(R.string.charge)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.bill_red));
    }

    @Override
    protected void initViews() {
        super.initViews();
        gotoTopView = (ImageView) findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(new RedBagScrollToTopListener(this));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // The request ends with the activity's lifecycle. Its success or failure is handled in one
        // callback that receives either a result or a throwable.
        BillModel.get().getRedBagBills(pageNum, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((redbagListResult, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (redbagListResult != null && redbagListResult.isSuccess()) {
                        bindRedBagList(redbagListResult.getData());
                    } else if (redbagListResult != null) {
                        onLoadError(redbagListResult.getError());
                    }
                });
    }

    /**
     * On page 1, a non-null result clears billItems and rebinds them to the adapter. On later
     * pages it first tells the adapter that the pending load-more has finished.
     */
    public void bindRedBagList(RedBagListInfo result) {
        refreshLayout.setRefreshing(false);
        if (result != null) {
            if (pageNum == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<RedBagInfo>>> listData = result.getBillList();
            if (!listData.isEmpty()) {
                // Headers are decided against the last row from earlier pages, whose time field
                // holds its date key. A key equal to that time continues the same day without a
                // new header, and any other key starts one. On page 1 the list was just cleared,
                // so every non-empty key gets a header.
                int index = billItems.size();
                List<BillItemEntity> livingList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    Map<String, List<RedBagInfo>> map = listData.get(i);
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        List<RedBagInfo> subList = map.get(key);
                        // Dates mapped to a null or empty list are skipped entirely.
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

                        for (RedBagInfo info : subList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mRedBagInfo = info;
                            item.time = key;
                            livingList.add(item);
                        }
                    }
                }

                // Only page 1 can turn load-more off here: fewer than 50 rows, headers included,
                // mean the first page was short. Later pages rely on an empty response and
                // loadMoreEnd.
                if (livingList.size() < 50 && pageNum == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(livingList);
            } else {
                if (pageNum == 1) {
                    showNoData(getString(R.string.redbag_record_no_data));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }
}
