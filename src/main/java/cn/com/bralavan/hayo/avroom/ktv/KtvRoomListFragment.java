/*
 * Shows KTV rooms of one type in a two-column grid with pull-to-refresh and load-more. The type
 * comes from the fragment arguments and is handed to KtvRoomListViewModel, whose loadData stream
 * this fragment subscribes to. When each load ends, the fragment shows the no-data state if the
 * adapter is empty and hides the status view otherwise. It also listens for connectivity changes
 * to switch the adapter's empty view between the network-failure and no-room variants. Tapping a
 * room opens it in AVRoomActivity.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;
import cn.com.bralavan.hayo.databinding.FragmentRecyclerBinding;
import cn.com.bralavan.hayo.reciever.ConnectiveChangedReceiver;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.room.ktv.bean.KtvRoomInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

/**
 * KTV房间列表
 */
@ActivityLayout(R.layout.fragment_recycler_view_bind_no_bg)
public class KtvRoomListFragment extends BaseBindingFragment<FragmentRecyclerBinding> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Null until initiate runs, which is why the connectivity callbacks check it before use.
     */
    private BaseAdapter<KtvRoomInfo> adapter;
    private KtvRoomListViewModel viewModel;

    /**
     * Stores type under the "type" key that initiate reads back. initiate calls getArguments
     * without a null check, so the fragment should be created through this factory.
     */
    public static KtvRoomListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KtvRoomListFragment fragment = new KtvRoomListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy. When changing either call, keep the
        // pair matched.
        ConnectiveChangedReceiver.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConnectiveChangedReceiver.getInstance().removeListener(this);
    }

    @Override
    public void change2NoConnection() {
        super.change2NoConnection();
        if (adapter != null) {
            // Type 1 selects the network-failure view in KtvViewHelper.getNoDataView.
            adapter.setEmptyView(KtvViewHelper.getNoDataView(getContext(), 1));
        }
    }

    @Override
    public void connectiveMobileData() {
        // Mobile data and Wi-Fi are handled the same way.
        connectiveWifi();
    }

    @Override
    public void connectiveWifi() {
        if (adapter != null) {
            // Type 3 selects the no-room view, but getNoDataView still switches to type 1 if no
            // network is available.
            adapter.setEmptyView(KtvViewHelper.getNoDataView(getContext(), 3));
        }
    }

    @Override
    public void initiate() {
        // Falls back to type 2 when the argument is missing.
        int type = getArguments().getInt("type", 2);
        viewModel = new KtvRoomListViewModel(mBinding, type);
        adapter = new BaseAdapter<>(R.layout.list_item_ktv_room, 16);
        adapter.setEmptyView(KtvViewHelper.getNoDataView(getContext(), 3));
        mBinding.setViewModel(viewModel);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.swipeRefresh.setOnRefreshListener(this);
        loadData(false);
        adapter.setOnLoadMoreListener(this, mBinding.recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The room uid is read from the clicked item's data to open that room.
            AVRoomActivity.startRoom(getActivity(), ((KtvRoomInfo) adapter.getData().get(position)).getRoomUid());
        });
    }

    @Override
    public void onReloadData() {
        loadData(false);
        showLoading();
    }

    private void loadData(boolean isLoadMore) {
        // false is passed for the initial load, reload and pull-to-refresh, and true for load-more
        // requests. bindToLifecycle ties the request to the fragment's lifecycle. The subscriber
        // ignores emitted values and only prints errors.
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // doFinally runs after success, error or disposal, so the status view is
                    // updated whatever the outcome.
                    if (adapter.getItemCount() == 0) {
                        showNoData();
                    } else {
                        hideStatus();
                    }
                })
                .subscribe(ignore -> {
                }, Throwable::printStackTrace);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }
}
