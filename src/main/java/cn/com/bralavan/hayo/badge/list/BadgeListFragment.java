/*
 * One badge page, laid out as a two-column grid and chosen by the "type" argument set in
 * newInstance. onFindViews creates the grid and the adapter. initiate reads the type and starts
 * the request. Loading state is shown first, then BadgeListConsumer either fills the adapter or
 * shows no data, and BadgeListErrorConsumer shows no data on an error.
 */
package cn.com.bralavan.hayo.badge.list;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.badge.BadgeModel;
import cn.com.bralavan.hayo.badge.adapter.BadgeListAdapter;
import cn.com.bralavan.hayo.base.BaseFragment;

public class BadgeListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    BadgeListAdapter adapter;
    /**
     * Badge type sent to BadgeModel; it stays 0 until initiate reads the argument.
     */
    private int badgeType = 0;

    private void loadBadges() {
        showLoading();
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the consumers are
        // not called once that binding ends.
        BadgeModel.get().loadBadges(badgeType)
                .compose(bindToLifecycle())
                .subscribe(new BadgeListConsumer(this), new BadgeListErrorConsumer(this));
    }

    /**
     * Pass 0 or 1, the same values BadgeActivity uses for its two tabs.
     */
    public static BadgeListFragment newInstance(int type) {
        BadgeListFragment fragment = new BadgeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initiate() {
        // Falls back to 0 when the key is missing. getArguments is null unless setArguments was
        // called, so create the fragment through newInstance.
        badgeType = getArguments().getInt("type", 0);
        loadBadges();

    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycle_view);
        // Span count 2 places two badges in each grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new BadgeListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_badge_list;
    }
}
