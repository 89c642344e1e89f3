/*
 * Shows the user's received-gift records for the picked date, 50 per request, through
 * GiftIncomePresenter. initiate attaches a GiftIncomeAdapter over the shared item list and loads
 * page 1. IncomeLoadMoreListener and the refresh listener then move page and call loadData. The
 * presenter replies through showIncomeList or showError, and the reply handler turns each key's
 * records into a header entry followed by one entry per record.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.BillBaseAdapter;
import cn.com.bralavan.hayo.bills.adapter.GiftIncomeAdapter;
import cn.com.bralavan.hayo.bills.presenter.GiftIncomePresenter;
import cn.com.bralavan.hayo.bills.view.GiftIncomeView;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(GiftIncomePresenter.class)
public class IncomeFragment extends BillBaseFragment<GiftIncomeView, GiftIncomePresenter> implements GiftIncomeView {

    private BillBaseAdapter adapter;

    public static Fragment newInstance() {
        return new IncomeFragment();
    }

    @Override
    public int getRootLayoutId() {
        // Same layout that the base class returns.
        return R.layout.fragment_gift_income;
    }

    private void reload() {
        page = 1;
        showLoading();
        loadData();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 显示收礼记录
     *
     * @param incomeList 收礼记录
     */
    @Override
    public void showIncomeList(IncomeListInfo incomeList) {
        // The refresh spinner stops on every reply; a null reply changes nothing else.
        refreshLayout.setRefreshing(false);
        if (incomeList != null) {
            // On page 1 the rows are cleared in place and given back to the adapter; later pages
            // only close the loading footer before new rows are appended.
            if (page == 1) {
                hideStatus();
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<IncomeInfo>>> maps = incomeList.getBillList();
            if (!maps.isEmpty()) {
                // Only the last row shown before this batch is checked for a repeated key, so a
                // day's records that span two pages keep a single header. For example, with the
                // list ending at key A and a reply of {A:[p]}, {B:[q]}, the new rows are p, a B
                // header, q.
                int size = items.size();
                List<BillItemEntity> newList = new ArrayList<>();
                for (int i = 0; i < maps.size(); i++) {
                    Map<String, List<IncomeInfo>> map = maps.get(i);
                    for (String key : map.keySet()) {
                        List<IncomeInfo> infoList = map.get(key);
                        // Keys with no records add neither a header nor rows.
                        if (ListUtils.isListEmpty(infoList))
                            continue;

                        if (size > 0) {
                            if (!TextUtils.equals(items.get(size - 1).time, key)) {
                                newList.add(new BillItemEntity(1, key));
                            }
                        } else {
                            newList.add(new BillItemEntity(1, key));
                        }

                        for (IncomeInfo info : infoList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mGiftInComeInfo = info;
                            item.time = key;
                            newList.add(item);
                        }
                    }
                }

                // newList also holds header entries, so 45 records under 5 keys make exactly 50
                // rows and leave load-more on.
                if (newList.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(newList);
            } else {
                // No bill groups: page 1 shows the empty view, and later pages tell the adapter
                // that no more data exists.
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // On a later page, page is decremented so that the next load-more retries the page that
        // failed.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        // The date has to be set by the base setup before reload sends the first query.
        super.initiate();

        adapter = new GiftIncomeAdapter(items);
        adapter.setOnLoadMoreListener(new IncomeLoadMoreListener(this), recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reload();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Sends page, a page size of 50 and pickedTime; 50 is also the row threshold in
        // showIncomeList.
        getMvpPresenter().loadGiftIncome(page, 50, pickedTime);
    }
}
