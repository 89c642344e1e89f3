/*
 * Shows chat income records as a date-grouped list, paged 50 at a time, with pull-to-refresh and
 * load-more. initData sets up the adapter and fires the first loadData. Each result from
 * BillModel's chat request reaches bindIncomeList, which converts the list of date-keyed maps into
 * header rows (type 1) and bill rows (type 2) that hold an IncomeInfo. Page 1 replaces the
 * existing rows, later pages append to them, and an empty page either shows the no-data state or
 * ends load-more.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.ChatBillsAdapter;
import cn.com.bralavan.hayo.databinding.RefreshListBaseBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

@ActivityLayout(R.layout.activity_bills)
public class ChatBillsActivity extends BillBaseActivity<RefreshListBaseBinding> {

    private ImageView gotoTopView;

    @Override
    @SuppressLint("CheckResult")
    protected void loadData() {
        // Errors and failed results both go to onLoadError, which receives the throwable's message
        // or the result's error.
        BillModel.get().getChatBills(pageNum, 50, selectedTime)
                .compose(bindToLifecycle())
                .subscribe((incomeListResult, throwable) -> {
                    if (throwable != null) {
                        onLoadError(throwable.getMessage());
                    } else if (incomeListResult != null && incomeListResult.isSuccess()) {
                        bindIncomeList(incomeListResult.getData());
                    } else if (incomeListResult != null) {
                        onLoadError(incomeListResult.getError());
                    }
                });
    }

    /**
     * The refresh spinner is stopped first, even when incomeListInfo is null and no rows change.
     */
    public void bindIncomeList(IncomeListInfo incomeListInfo) {
        refreshLayout.setRefreshing(false);
        if (incomeListInfo != null) {
            if (pageNum == 1) {
                hideStatus();
                billItems.clear();
                adapter.setNewData(billItems);
            } else {
                adapter.loadMoreComplete();
            }
            List<Map<String, List<IncomeInfo>>> listData = incomeListInfo.getBillList();
            if (!listData.isEmpty()) {
                // index stays fixed for the whole page, so every key is checked against the same
                // last row from earlier pages, not against headers added in this loop. Example: if
                // the old last row is dated D and the new keys are D then E, the page adds D's
                // bills with no header, then header E and E's bills.
                int index = billItems.size();
                List<BillItemEntity> livingList = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    Map<String, List<IncomeInfo>> map = listData.get(i);
                    Set<String> keys = map.keySet();
                    for (String key : keys) {
                        List<IncomeInfo> subList = map.get(key);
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

                        // Each bill row stores its date key in time, which the next page's header
                        // check reads.
                        for (IncomeInfo info : subList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mChatInComeInfo = info;
                            item.time = key;
                            livingList.add(item);
                        }
                    }
                }

                // Example: a first page of 48 records on 2 dates makes 50 rows, so load-more stays
                // enabled; 47 records on 2 dates make 49 rows and disable it.
                if (livingList.size() < 50 && pageNum == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(livingList);
            } else {
                if (pageNum == 1) {
                    // When the first page has no rows at all, the no-data text is shown instead of
                    // an empty list.
                    showNoData(this.getResources().getString(R.string.bill_no_data_text));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new ChatBillsAdapter(billItems);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        showLoading();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        gotoTopView = (ImageView) findViewById(R.id.iv_goto_top);
        gotoTopView.setOnClickListener(new ScrollToTopListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar(getString(R.string.menu_my_auction));
    }
}
