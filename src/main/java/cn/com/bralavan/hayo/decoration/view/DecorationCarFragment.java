/*
 * Shows the car decorations for one store user in a two-column grid and forwards taps to the
 * hosting DecorationStoreActivity. initiate builds a view model from the fragment arguments,
 * connects item taps, load-more and pull-to-refresh to loadData, and then loads the first page.
 * loadData drops calls while the package-visible loading flag is set, and CarListObserver clears
 * that flag when a result arrives. When the store was opened on page 1, the first load ends by
 * calling setUserVisibleHint(true), which puts the activity in car mode and shows the selected
 * car.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.CarListBinding;
import cn.com.bralavan.hayo.decoration.adapter.CarShopAdapter;
import cn.com.bralavan.hayo.decoration.viewmodel.CarListViewModel;
import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

@ActivityLayout(R.layout.fragment_rexylerview_bind)
public class DecorationCarFragment extends BaseBindingFragment<CarListBinding> {
    private CarListViewModel viewModel;
    private CarShopAdapter adapter;
    private DecorationStoreActivity activity;
    /**
     * Package-visible so CarListObserver, in the same package, can reset it.
     */
    boolean loading = false;

    /**
     * initiate reads these keys back: KEY_EXTRA_1 becomes the view model's store id, and a
     * position of 1 makes the first load act as if the page became visible.
     */
    public static DecorationCarFragment newInstance(int position, String userId) {
        DecorationCarFragment carFragment = new DecorationCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("KEY_EXTRA_1", userId);
        carFragment.setArguments(bundle);
        return carFragment;
    }

    public CarShopAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initiate() {

        viewModel = new CarListViewModel();
        if (getArguments() != null) {
            viewModel.setStoreId(getArguments().getString("KEY_EXTRA_1"));
        }
        mBinding.setViewModel(viewModel);
        adapter = new CarShopAdapter();
        // A tap on a child view of an item plays that car's effect preview. activity stays null
        // until onAttach, so taps before then are ignored.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (activity != null) {
                activity.showCarEffect((CarInfo) adapter.getData().get(position));
            }
        });
        // Inside this lambda, adapter is the callback parameter and this.adapter is the field. The
        // whole list is redrawn so the selection highlight moves before the activity shows the
        // car's details.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            this.adapter.setSelectedPosition(position);
            this.adapter.notifyDataSetChanged();

            if (activity != null) {
                activity.showCarInfo((CarInfo) adapter.getData().get(position));
            }
        });
        // Load-more asks the view model for the next page, while pull-to-refresh reloads from the
        // start. Neither one forces the activity update.
        adapter.setOnLoadMoreListener(() -> loadData(true, false));
        mBinding.refreshLayout.setOnRefreshListener(() -> loadData(false, false));
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int spacing = DensityUtil.dip2px(mContext, 10.0F);
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.addItemDecoration(new SpacingDecoration(spacing, spacing, true));
        loadData(false, getArguments().getInt("position") == 1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only attach to a DecorationStoreActivity; any other
        // host throws ClassCastException.
        this.activity = (DecorationStoreActivity) activity;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the fragment puts the activity in car mode so its buttons act on
        // cars, then shows the car at the adapter's selected position. If the list is empty,
        // nothing is shown.
        if (isVisibleToUser) {
            if (activity != null) {
                activity.setSelfMode(true);
                if (!ListUtils.isListEmpty(adapter.getData())) {
                    activity.showCarInfo(adapter.getData().get(adapter.getSelectedPosition()));
                }
            }
        }
    }

    /**
     * loading drops overlapping requests. Only CarListObserver resets it. With show set,
     * setUserVisibleHint(true) runs in the chained callback.
     */
    private void loadData(boolean isLoadMore, boolean show) {
        if (loading) {
            return;
        }
        loading = true;
        // bindToLifecycle ties the request to this fragment's lifecycle. doFinally also runs after
        // an error, so show still triggers the visibility update when the load fails.
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    if (show) setUserVisibleHint(true);
                })
                .subscribe(new CarListObserver(this));
    }
}
