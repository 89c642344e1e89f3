/*
 * Paged list of the user's box prize records for one record type, backed by PrizeRecordViewModel
 * and shown through BoxRecordAdapter. First load, reload and pull-to-refresh all request the first
 * page. The adapter's load-more callback requests the following page. After every request,
 * successful or not, the fragment shows the no-record status when the adapter is empty and hides
 * the status view otherwise.
 */
package cn.com.bralavan.hayo.avroom.treasurebox;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.FragmentRecyclerBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.room.bean.PrizeInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

@ActivityLayout(R.layout.fragment_recycler_view_bind_no_bg)
public class PrizeRecordFragment extends BaseBindingFragment<FragmentRecyclerBinding>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private PrizeRecordViewModel viewModel;
    private BaseAdapter<PrizeInfo> adapter;

    /**
     * The type travels in the arguments bundle so it survives fragment recreation.
     */
    public static PrizeRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PrizeRecordFragment fragment = new PrizeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initiate() {
        // A missing type falls back to "time". The adapter's flag is true only for that type.
        String type = getArguments().getString("type", "time");
        viewModel = new PrizeRecordViewModel(mBinding, type);
        adapter = new BoxRecordAdapter(R.layout.list_item_price_record, 20, "time".equals(type));
        mBinding.setViewModel(viewModel);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.swipeRefresh.setOnRefreshListener(this);
        loadRecords(false);
        // Registered after the first load has started, so load-more can only follow an initial
        // page request.
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
    }

    @Override
    public void onReloadData() {
        // Starts the request before showing the loading view; doFinally later replaces that view
        // with either the empty status or nothing.
        loadRecords(false);
        showLoading();
    }

    @Override
    public void onRefresh() {
        loadRecords(false);
    }

    private void loadRecords(boolean loadMore) {
        // Bound to the fragment lifecycle so the request ends with the view. subscribe() takes no
        // handlers because the view model and doFinally do all the work here.
        viewModel.loadData(loadMore)
                .compose(this.bindToLifecycle())
                .doFinally(() -> {
                    if (adapter.getItemCount() == 0) {
                        showNoData(BasicConfig.INSTANCE.getString(R.string.no_winning_record));
                    } else {
                        hideStatus();
                    }
                }).subscribe();
    }

    @Override
    public void onLoadMoreRequested() {
        loadRecords(true);
    }
}
