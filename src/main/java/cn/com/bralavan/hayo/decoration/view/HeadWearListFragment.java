/*
 * Shows a store's headwear items in a three-column grid for DecorationStoreActivity, loading pages
 * from HeadwearListViewModel by the store id passed in the arguments. Tapping an item selects it
 * in HeadWearShopAdapter and pushes it to the activity's info panel. Pull-to-refresh reloads the
 * list, and reaching the end loads more. The loading flag blocks overlapping requests, and
 * HeadWearLoadObserver clears it when a result arrives. Becoming visible switches the activity out
 * of self mode and shows the selected item again.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.CarListBinding;
import cn.com.bralavan.hayo.decoration.adapter.HeadWearShopAdapter;
import cn.com.bralavan.hayo.decoration.viewmodel.HeadwearListViewModel;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 头饰的列表
 */
@ActivityLayout(R.layout.fragment_rexylerview_bind)
public class HeadWearListFragment extends BaseBindingFragment<CarListBinding> {

    private HeadWearShopAdapter shopAdapter;
    private DecorationStoreActivity activity;
    private HeadwearListViewModel viewModel;

    /**
     * The arguments hold the page index, which decides whether the first load pushes a selection,
     * and the store id under the "uid" key.
     */
    public static HeadWearListFragment newInstance(int position, String storeId) {

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("uid", storeId);
        HeadWearListFragment fragment = new HeadWearListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HeadWearShopAdapter getShopAdapter() {
        return shopAdapter;
    }

    @Override
    public void initiate() {
        viewModel = new HeadwearListViewModel();
        viewModel.setStoreId(getArguments().getString("uid"));



        // setup binding
        mBinding.setViewModel(viewModel);
        // 适配器
        shopAdapter = new HeadWearShopAdapter();
        // 点击
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The selection is stored in the adapter before it is shown, so setUserVisibleHint can
            // later show the same item again.
            shopAdapter.setSelectedPosition(position);
            if (activity != null) {
                activity.showHeadWearInfo((HeadWearInfo) adapter.getData().get(position));
            }
        });
        // 上拉
        shopAdapter.setOnLoadMoreListener(() -> loadData(true, false), mBinding.recyclerView);
        // A refresh passes loadMore as false and never forces a selection push.
        mBinding.refreshLayout.setOnRefreshListener(() -> loadData(false, false));

        // Item animations are off, so a changed selection redraws in place.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(shopAdapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Grid spacing is 12dp vertically and 13dp horizontally, converted to pixels for the
        // screen density.
        int verticalSpace = DensityUtil.dp2px(mContext, 12.0F);
        int horizontalSpace = DensityUtil.dp2px(mContext, 13.0F);
        SpacingDecoration spacingDecoration = new SpacingDecoration(horizontalSpace, verticalSpace, true);
        mBinding.recyclerView.addItemDecoration(spacingDecoration);

        // init data
        loadData(false, getArguments().getInt("position") == 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to DecorationStoreActivity; any other
        // host throws ClassCastException.
        this.activity = (DecorationStoreActivity) activity;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The activity check skips visibility calls made before the fragment is attached.
        if (isVisibleToUser && activity != null) {
            activity.setSelfMode(false);
            if(!ListUtils.isEmpty(shopAdapter.getData())){
                // The stored selection is clamped to the last item. For example, selection 7 on a
                // list of 5 shows index 4; an empty list shows nothing.
                int index = shopAdapter.getSelectedPosition() > shopAdapter.getData().size() - 1 ? shopAdapter.getData().size() - 1 : shopAdapter.getSelectedPosition();
                activity.showHeadWearInfo(shopAdapter.getData().get(index));
            }
        }
    }


    /**
     * Package-visible so HeadWearLoadObserver can reset it; it stays true from the start of a
     * request until that observer's accept runs.
     */
    boolean loading = false;
    /**
     * 获取头饰
     */
    private void loadData(boolean loadMore, boolean isSelectFirst) {
        // A call made while a request is in flight, such as a refresh during load-more, is dropped
        // rather than queued.
        if (loading) return;
        loading = true;
        // After data arrives, setUserVisibleHint(true) is reused when isSelectFirst is set, so the
        // selected item is pushed to the activity.
        viewModel
                .loadData(loadMore)
                .compose(bindToLifecycle())

                .doAfterSuccess((Consumer<List<HeadWearInfo>>) headWearInfos -> {
                    if (isSelectFirst) setUserVisibleHint(true);
                })

                .subscribe(new HeadWearLoadObserver(this));
    }

}
