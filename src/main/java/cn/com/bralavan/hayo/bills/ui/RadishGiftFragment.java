/*
 * Shows radish gift records, 50 per request, through RadishGiftPresenter, filtered by a type byte
 * passed in the fragment arguments. newInstance stores the type; initiate reads it back after the
 * base setup, builds a RadishGiftAdapter with it and loads page 1. RadishLoadMoreListener and the
 * refresh listener then change page and call loadData. Replies arrive in showRadishGiftList or
 * showError, and the reply handler groups records under a header entry for each new map key.
 */
package cn.com.bralavan.hayo.bills.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.BillBaseAdapter;
import cn.com.bralavan.hayo.bills.adapter.RadishGiftAdapter;
import cn.com.bralavan.hayo.bills.presenter.RadishGiftPresenter;
import cn.com.bralavan.hayo.bills.view.RadishGiftView;
import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftInfo;
import com.dratavan.xchat_android_core.bills.bean.RadishGiftListInfo;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CreatePresenter(RadishGiftPresenter.class)
public class RadishGiftFragment extends BillBaseFragment<RadishGiftView, RadishGiftPresenter> implements RadishGiftView {

    private BillBaseAdapter adapter;
    /**
     * Defaults to 2 when the fragment has no arguments or no stored type.
     */
    private byte            radishType = 2;

    /**
     * Puts the type in the arguments under "type_radish", the key that initiate reads back.
     */
    public static Fragment newInstance(byte type) {
        Fragment fragment = new RadishGiftFragment();
        Bundle args = new Bundle();
        args.putByte("type_radish", type);
        fragment.setArguments(args);
        return fragment;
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

    @Override
    public void showError(String errorMsg) {
        // A first-page failure shows the network error view; a later-page failure decrements page
        // so the next load-more asks for the same page.
        if (page == 1) {
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void initiate() {
        super.initiate();

        // The type must be read before the adapter and the first query use it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            radishType = bundle.getByte("type_radish", (byte) 2);
        }

        adapter = new RadishGiftAdapter(items, radishType);
        adapter.setOnLoadMoreListener(new RadishLoadMoreListener(this), recyclerView);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        reload();
    }

    @Override
    public void loadData() {
        // Unlike the other two bill fragments, this one queries with queryTime and also passes
        // radishType; 50 matches the load-more threshold below.
        getMvpPresenter().loadRadishGifts(page, 50, queryTime, radishType);
    }

    @Override
    public void showRadishGiftList(RadishGiftListInfo radishGiftListInfo) {
        // A null reply only stops the refresh spinner.
        refreshLayout.setRefreshing(false);
        if (null != radishGiftListInfo) {
            // Page 1 clears the shared rows in place and gives them to the adapter; later pages
            // just end the loading footer.
            if (page == 1) {
                hideStatus();
                items.clear();
                adapter.setNewData(items);
            } else {
                adapter.loadMoreComplete();
            }

            List<Map<String, List<RadishGiftInfo>>> maps = radishGiftListInfo.getBillList();
            if (!maps.isEmpty()) {
                // Size before appending, so the header check looks only at the last row already on
                // screen. If that row's key is C and the reply is {C:[m]}, {D:[n,o]}, the new rows
                // are m, a D header, n, o.
                int size = items.size();
                List<BillItemEntity> newItems = new ArrayList<>();
                for (int i = 0; i < maps.size(); i++) {
                    Map<String, List<RadishGiftInfo>> map = maps.get(i);
                    for (String key : map.keySet()) {
                        List<RadishGiftInfo> infoList = map.get(key);
                        // A key with no records is skipped entirely.
                        if (ListUtils.isListEmpty(infoList))
                            continue;

                        if (size > 0) {
                            if (!TextUtils.equals(items.get(size - 1).time, key)) {
                                newItems.add(new BillItemEntity(1, key));
                            }
                        } else {
                            newItems.add(new BillItemEntity(1, key));
                        }

                        for (RadishGiftInfo info : infoList) {
                            BillItemEntity item = new BillItemEntity(2);
                            item.mRadishGiftInfo = info;
                            item.time = key;
                            newItems.add(item);
                        }
                    }
                }

                // Counts include header entries: 20 records under 2 keys give 22 rows, under 50,
                // so load-more is turned off.
                if (newItems.size() < 50 && page == 1) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.addData(newItems);
            } else {
                // With no groups, page 1 shows the empty view and later pages signal the end of
                // loading.
                if (page == 1) {
                    showNoData(R.mipmap.ic_gift_no_data, getString(R.string.no_gift_list));
                } else {
                    adapter.loadMoreEnd(true);
                }
            }
        }
    }

}
