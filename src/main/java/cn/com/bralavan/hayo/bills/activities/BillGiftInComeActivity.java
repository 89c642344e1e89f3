/*
 * Lists gift income records for the selected date page by page, grouped under day headers, with
 * the current gold balance shown. refreshData is the restart path used at start-up and on reload:
 * it resets to page 1, shows loading, refreshes the balance and calls loadData. Results from
 * BillModel come back through onBillsLoaded, which appends header and entry items to the shared
 * billItems. Failures go to the base onLoadError, and the go-to-top button scrolls the list back
 * to its first row.
 */
package cn.com.bralavan.hayo.bills.activities;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.bills.adapter.GiftIncomeAdapter;
import cn.com.bralavan.hayo.databinding.TabBarLayoutBinding;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.BillModel;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ActivityLayout(R.layout.activity_bills_gift)
public class BillGiftInComeActivity extends BillBaseActivity<TabBarLayoutBinding> {
    private TextView goldNumText;
    private ImageView gotoTopButton;

    public BillGiftInComeActivity() {
    }

    /**
     * Unlike the base restart paths, this one also refreshes the gold balance.
     */
    private void refreshData() {
        pageNum = 1;
        showLoading();
        updateGoldNum();
        loadData();
    }

    /**
     * Fills the balance from cached wallet info; when none is cached, the text is left as it was.
     */
    private void updateGoldNum() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            goldNumText.setText(getString(R.string.bill_gift_gold_num, walletInfo.getGoldNum()));
        }
    }

    @Override
    protected void init() {
        // super.init runs views, data and listeners first, so the first load has already started
        // before the title is set.
        super.init();
        initTitleBar(getString(R.string.bill_gift_income));
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new GiftIncomeAdapter(billItems);
        // Each load-more request raises pageNum; a failed page is rolled back by onLoadError.
        adapter.setOnLoadMoreListener(() -> {
            pageNum++;
            loadData();
        }, recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Starts the first page once the adapter and layout manager are attached.
        refreshData();
    }

    @Override
    public void initTitleBar(String title) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setImmersive(true);
            titleBar.setTitleColor(getResources().getColor(R.color.back_font));
            titleBar.setLeftImageResource(R.drawable.arrow_left);
            // The back arrow closes this screen.
            titleBar.setLeftClickListener(v -> activity.finish());
        }
        titleBar.setActionTextColor(getResources().getColor(R.color.text_tertiary));
        titleBar.addAction(new GiftIncomeChargeAction(this, getString(R.string.charge)));
    }

    @Override
    protected void initViews() {
        super.initViews();
        goldNumText = findViewById(R.id.tv_gold_num);
        gotoTopButton = findViewById(R.id.iv_goto_top);
        // A failure while scrolling is printed instead of thrown.
        gotoTopButton.setOnClickListener(view -> {
            try {
                recyclerView.smoothScrollToPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // Requests 50 records per page for selectedTime, bound to the activity lifecycle. An error
        // goes to onLoadError with its message, and a successful result goes to onBillsLoaded. An
        // unsuccessful result goes to onLoadError with the server error, and a null result with no
        // error calls neither.
        BillModel.get().getGiftIncomeBills(pageNum, 50, selectedTime).compose(bindToLifecycle()).subscribe((incomeListInfo, throwable) -> {
            if (throwable != null) {
                onLoadError(throwable.getMessage());
            } else {
                if (incomeListInfo != null && incomeListInfo.isSuccess()) {
                    onBillsLoaded(incomeListInfo.getData());
                } else {
                    if (incomeListInfo != null) {
                        onLoadError(incomeListInfo.getError());
                    }
                }
            }
        });
    }

    /**
     * 重新加载
     */
    @Override
    public void onReloadDate() {
        // After the base handling, reloading restarts from page 1 and refreshes the balance.
        super.onReloadDate();
        refreshData();
    }

    public void onBillsLoaded(IncomeListInfo incomeListInfo) {
        // Stops the refresh spinner first, so it ends even when the payload is null and nothing
        // else happens.
        refreshLayout.setRefreshing(false);
        if (incomeListInfo == null) {
            return;
        }
        // Page 1 clears billItems and hands the emptied list to the adapter; later pages only
        // close the load-more spinner.
        if (pageNum == 1) {
            hideStatus();
            billItems.clear();
            adapter.setNewData(billItems);
        } else {
            adapter.loadMoreComplete();
        }
        List<Map<String, List<IncomeInfo>>> currentList = incomeListInfo.getBillList();
        if (!currentList.isEmpty()) {
            // Size before this page's additions, so headers are decided against the last item of
            // earlier pages only.
            int currentSize = billItems.size();
            List<BillItemEntity> addItems = new ArrayList<>();
            Map<String, List<IncomeInfo>> monthIncomeMap;
            List<IncomeInfo> incomeInfoList;
            for (int i = 0; i < currentList.size(); i++) {
                monthIncomeMap = currentList.get(i);
                for (String day : monthIncomeMap.keySet()) {
                    incomeInfoList = monthIncomeMap.get(day);
                    if (ListUtils.isEmpty(incomeInfoList)) {
                        continue;
                    }
                    // A day header, built with 1 and the day, is inserted unless the list already
                    // ends on this same day, so a day split across pages keeps a single header. On
                    // page 1 the list was just cleared, so each non-empty day starts with a
                    // header.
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
                    // Each income record becomes an entity built with 2 and tagged with its day.
                    for (IncomeInfo income : incomeInfoList) {
                        item = new BillItemEntity(2);
                        item.mGiftInComeInfo = income;
                        item.time = day;
                        addItems.add(item);
                    }
                }
            }
            // A short first page, under 50 items with headers included, disables load-more because
            // no second page is expected.
            if (addItems.size() < 50 && pageNum == 1) {
                adapter.setEnableLoadMore(false);
            }
            adapter.addData(addItems);
        } else {
            // An empty page 1 shows the no-gift view; an empty later page ends load-more.
            if (pageNum == 1) {
                showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }
}
