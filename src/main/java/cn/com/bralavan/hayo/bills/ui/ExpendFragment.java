/*
 * Shows the user's sent-gift records for the picked date, 50 per request, through
 * GiftOutputPresenter. initiate attaches a GiftExpendAdapter over the shared item list and loads
 * page 1. After that, ExpendLoadMoreListener and the refresh listener change page and call
 * loadData, and the presenter answers with showExpendList or showError. The response handler
 * groups records under their map key and puts a header entry before a key's records when that key
 * differs from the last row already shown.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.BillBaseAdapter;
import cn.com.bralavan.hayo.bills.adapter.GiftExpendAdapter;
import cn.com.bralavan.hayo.bills.presenter.GiftOutputPresenter;
import cn.com.bralavan.hayo.bills.view.ExpendView;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(GiftOutputPresenter.class)
public class ExpendFragment extends BillBaseFragment<ExpendView, GiftOutputPresenter> implements ExpendView {

    private BillBaseAdapter adapter;

    public static Fragment newInstance() {
        ExpendFragment fragment = new ExpendFragment();
        return fragment;
    }

    private void reload() {
        page = 1;
        showLoading();
        loadData();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // The page size 50 here matches the threshold that showExpendList uses to turn off
        // load-more.
        getMvpPresenter().loadGiftOutput(page, 50, pickedTime);
    }

    /**
     * 显示送出礼物记录
     *
     * @param expendList 送出礼物记录
     */
    @Override
    public void showExpendList(ExpendListInfo expendList) {
        // Stops the refresh spinner first; a null response then leaves the list unchanged.
        refreshLayout.setRefreshing(false);
        if (expendList != null) {
            // Page 1 replaces the list: the shared items are cleared and handed back to the
            // adapter before new rows are added. Later pages only end the adapter's loading
            // footer.
            if (page == 1) {
                hideStatus();
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<ExpendInfo>>> maps = expendList.getBillList();
            if (!maps.isEmpty()) {
                List<BillItemEntity> newItems = new ArrayList<>();
                // Row count before this batch. The header check only compares with the last of
                // these rows: if the list ends with key A and the reply holds {A:[x,y]} and
                // {B:[z]}, the new rows are x, y, a B header, then z.
                int size = items.size();
                for (int i = 0; i < maps.size(); i++) {
                    Map<String, List<ExpendInfo>> map = maps.get(i);
                    for (String key : map.keySet()) {
                        List<ExpendInfo> expendInfoList = map.get(key);
                        // A key with a null or empty list is skipped, so it gets no header.
                        if (ListUtils.isListEmpty(expendInfoList))
                            continue;

                        if (size > 0) {
                            if (!TextUtils.equals(items.get(size - 1).time, key)) {
                                newItems.add(new BillItemEntity(1, key));
                            }
                        } else {
                            newItems.add(new BillItemEntity(1, key));
                        }

                        for (ExpendInfo info : expendInfoList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.time = key;
                            item.mGiftExpendInfo = info;
                            newItems.add(item);
                        }
                    }
                }
                // Header entries are counted too: 30 records under 3 keys give 33 rows, which is
                // under 50, so load-more is switched off.
                if (newItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(newItems);
            } else {
                // An empty bill list shows the no-data view on page 1 and marks the end of paging
                // on later pages.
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
        // A failed first page shows the network error view; a failed later page steps page back,
        // so the next load-more asks for the same page again.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        // Base setup runs first so the date is set before the first query; the adapter then gets
        // its load-more listener and page 1 is loaded.
        super.initiate();

        adapter = new GiftExpendAdapter(items);
        adapter.setOnLoadMoreListener(new ExpendLoadMoreListener(this), recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reload();
    }
}
