/*
 * Shows the current user's headwear list, lets them buy an item or put one on, and reloads the
 * list on pull-to-refresh. initiate builds the view model in "mine" mode, wires the adapter and
 * refresh listener, runs pending bindings and starts the first load. Loading and wearing go
 * through the view model as reactive streams tied to the fragment lifecycle. After a successful
 * wear, each item's used flag is rewritten locally instead of reloading the list, and an empty
 * result swaps a large no-data fragment into the status container.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.MyDecorationCommonBinding;
import cn.com.bralavan.hayo.decoration.adapter.MyHeadWearAdapter;
import cn.com.bralavan.hayo.decoration.dialog.DecorationDialogHelper;
import cn.com.bralavan.hayo.decoration.viewmodel.DecorationViewModel;
import cn.com.bralavan.hayo.decoration.viewmodel.HeadwearListViewModel;
import cn.com.bralavan.hayo.status.NoDataFragmentFactory;
import cn.com.bralavan.hayo.status.StatusFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 我的头饰列表
 */
@ActivityLayout(R.layout.frg_my_decoration_common)
public class MyHeadWearFragment extends BaseBindingFragment<MyDecorationCommonBinding> {

    private HeadwearListViewModel viewModel;

    /**
     * Package-visible and also returned by getAdapter; it stays null until initiate runs.
     */
    MyHeadWearAdapter adapter;
    private DecorationViewModel dataSource;

    public MyHeadWearAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initiate() {
        viewModel = new HeadwearListViewModel();
        dataSource = new DecorationViewModel();
        viewModel.setMine(true);
        mBinding.setViewModel(viewModel);

        adapter = new MyHeadWearAdapter();
        // Taps on child views arrive with their adapter position; child ids other than the two
        // handled here are ignored.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_buy:
                    // 购买
                    showPurchaseDialog(position);
                    break;
                case R.id.tv_used:
                    // 佩戴
                    applyHeadWear(position);
                    break;
            }
        });

        // Pulling to refresh repeats the same load that runs on first display.
        mBinding.refreshLayout.setOnRefreshListener(this::loadData);

        // With a null animator, notifyDataSetChanged redraws rows without change animations.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load runs once the adapter and layout manager are attached and the binding has
        // handed the view model's list to the adapter, so the results have a list to show in.
        mBinding.executePendingBindings();
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 戴上头饰
     */
    private void applyHeadWear(int position) {
        // Reads straight from the adapter's list, so position must be valid for the current data.
        HeadWearInfo data = adapter.getData().get(position);
        Log.i("MyHeadWearFragment", "name:" + data.getHeadwearName());
        // 是否正在使用，使用true 穿戴 0
        final int selectedId = data.isUsed() ? 0 : data.getHeadwearId();
        viewModel.useHeadWear(String.valueOf(selectedId))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError((Consumer<Throwable>) throwable -> toast(throwable.getMessage()))
                .subscribe(timeNumberBean -> {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (selectedId == adapter.getData().get(i).getHeadwearId()) {
                            adapter.getData().get(i).setUsed(true);
                        } else {
                            adapter.getData().get(i).setUsed(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Runs only after the server call succeeds, once the local flags and the list
                    // display are updated.
                    UserModel.get().updateCurrentUserInfo().subscribe(new RoomRoleUpdateConsumer(this));
                }, throwable -> {
                    // The error message is already shown by doOnError.
                });
    }

    private void loadData() {
        // subscribe has no handlers; the work happens in doFinally, which runs on success, on
        // error or on disposal.
        viewModel.loadData(false)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // The empty check runs before the id-0 entry is removed, so a list holding
                    // only that entry is not treated as empty.
                    if (ListUtils.isEmpty(adapter.getData())) {
                        showNoData(R.mipmap.ic_head_wear_no_data, getString(R.string.head_wear_no_data));
                    }
                    List<HeadWearInfo> headWearInfoList = adapter.getData();
                    for (HeadWearInfo headWearInfo : headWearInfoList) {
                        if (headWearInfo.getHeadwearId() == 0) {
                            // The loop breaks right after the removal, because continuing a
                            // for-each after a structural change throws
                            // ConcurrentModificationException. As a result, only the first id-0
                            // item is removed.
                            headWearInfoList.remove(headWearInfo);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                })
                .subscribe();
    }

    /**
     * 购买头饰弹窗
     */
    private void showPurchaseDialog(int position) {
        HeadWearInfo data = adapter.getItem(position);
        // With a null item, no dialog opens.
        if (data == null) return;
        DecorationDialogHelper.Builder builder = new DecorationDialogHelper.Builder();
        builder.setDecoration(data);
        builder.setType(1);
        DecorationDialogHelper.Options options = builder.build();
        DecorationDialogHelper noticeDialogHelper = new DecorationDialogHelper(mContext, getDialogManager(), options);
        noticeDialogHelper.show2();
        noticeDialogHelper.setCallback(new HeadWearBuyCallback(this, data, position));
    }

    @Override
    public void showNoData(View snakeView, int resId, CharSequence text) {
        // Does nothing when the activity is no longer valid or no view is given, since the child
        // fragment transaction needs both.
        if (!checkActivityValid()) return;
        if (snakeView == null) return;
        View includedNoDataLayout = snakeView.findViewById(R.id.status_layout);
        if (includedNoDataLayout != null && includedNoDataLayout.getId() != View.NO_ID) {
            StatusFragment noDataFragment = NoDataFragmentFactory.create(R.layout.fragment_no_data_large_iv, resId, text);
            noDataFragment.setLoadListener(getLoadListener());
            // commitAllowingStateLoss keeps the commit from throwing if the state was already
            // saved, but the change may be lost on restore. replace removes whatever status
            // fragment already sits in that container.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(includedNoDataLayout.getId(), noDataFragment, "STATUS_TAG")
                    .commitAllowingStateLoss();
        }
    }
}
