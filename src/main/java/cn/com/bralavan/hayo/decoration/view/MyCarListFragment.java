/*
 * Lists cars loaded through MyCarListViewModel into MyCarAdapter, whose data comes through the
 * binding. Each row can put a car into use or take it out of use through CarModel, or start a
 * purchase through the CarSelectionListener given to newInstance. After each load, an empty list
 * shows a no-data status page and the first entry with car id 0 is removed. The list reloads on
 * pull-to-refresh, and on becoming visible only when the listener's refresh flag was pending.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingFragment;
import cn.com.bralavan.hayo.databinding.FrgMyDecorationCommonBinding;
import cn.com.bralavan.hayo.decoration.adapter.MyCarAdapter;
import cn.com.bralavan.hayo.decoration.viewmodel.MyCarListViewModel;
import cn.com.bralavan.hayo.status.StatusFragment;
import cn.com.bralavan.hayo.status.StatusFragmentFactory;
import cn.com.bralavan.hayo.ui.widget.LoadingDialog;

import com.dratavan.xchat_android_core.decoration.car.CarModel;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

/**
 * 我的车列表
 */
@ActivityLayout(R.layout.frg_my_decoration_common)
public class MyCarListFragment extends BaseBindingFragment<FrgMyDecorationCommonBinding> {

    private boolean firstShow = true;
    /**
     * Set only by newInstance and not stored in the arguments.
     */
    private CarSelectionListener listener;

    private MyCarAdapter adapter;
    private MyCarListViewModel viewModel;

    public static MyCarListFragment newInstance(CarSelectionListener listener) {
        MyCarListFragment fragment = new MyCarListFragment();
        fragment.listener = listener;
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void useCar(CarInfo carInfo) {
        // Sending id 0 clears the car in use, and any other id makes that car the one in use; for
        // example, tapping a car that is already in use sends 0.
        int id;
        if (carInfo.isUsing() ) { // 取消使用
            id = 0;
        }else {
            id = carInfo.getCarId();
        }
        LoadingDialog loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        int finalId = id;
        CarModel.get().driveThisCar(id)
                .subscribe(result -> {
                    loadingDialog.dismiss();
                    UserModel.get().onlyUpdateLoginUserInfoCache();//更新个人信息
                    // Local state is rewritten without reloading: only the car whose id matches
                    // the sent one is marked in use. After a cancel (id 0), every remaining car
                    // ends up unused, because loadCars removes the id-0 entry.
                    for (CarInfo carInfo1 : adapter.getData()) {
                        if (finalId == carInfo1.getCarId()) {
                            carInfo1.setUsing(1);
                        } else {
                            carInfo1.setUsing(0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, error -> {
                    loadingDialog.dismiss();
                    Toast.makeText(mContext, R.string.use_car_error, Toast.LENGTH_SHORT).show();
                });
    }


    @SuppressLint("CheckResult")
    private void loadCars() {
        // Calls made before initiate find no view model and are ignored, for example a visibility
        // change before the view exists.
        if (viewModel == null) return;
        viewModel.loadData(false)
                .compose(bindToLifecycle())
                .doFinally(() -> {
                    // This runs in doFinally, so the empty check and the cleanup follow both a
                    // successful and a failed load.
                    if (ListUtils.isEmpty(adapter.getData())) {
                        showNoData(R.mipmap.ic_car_no_data, getString(R.string.car_no_data));
                    }
                    // 使用了集合的删除方法
                    List<CarInfo> carInfoList = adapter.getData();
                    // Only the first entry with car id 0 is removed; any later one would stay in
                    // the list.
                    for (CarInfo carInfo : carInfoList) {
                        if (carInfo.getCarId() == 0) {
                            carInfoList.remove(carInfo);
                            break;//list有增删操作,要break
                        }
                    }
                    adapter.notifyDataSetChanged();
                })
                .subscribe();
    }

    public MyCarAdapter getCarAdapter() {
        return adapter;
    }

    @Override
    public void initiate() {
        viewModel = new MyCarListViewModel();
        mBinding.setViewModel(viewModel);

        adapter = new MyCarAdapter();
        // Row child clicks are routed by view id: the use button toggles the car through useCar,
        // and the buy button hands the car to the listener.
        adapter.setOnItemChildClickListener( (baseAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_used: // 戴上、取消佩戴
                    useCar(adapter.getItem(position));
                    break;
                case R.id.tv_buy:
                    listener.buyCar(adapter.getItem(position));
                    break;
                    default:break;
            }
        });
        // 下拉刷新
        mBinding.refreshLayout.setOnRefreshListener(() -> loadCars());
        // Item animations are off, so the full redraw after a use toggle happens without
        // animation.
        mBinding.recyclerView.setItemAnimator(null);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager( new LinearLayoutManager(getActivity()));
        // The binding hands the view model's list to the adapter before the first answer is checked.
        mBinding.executePendingBindings();
        loadCars();

    }

    @Override
    public void onFindViews() {
    }

    @Override
    public void onSetListener() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (firstShow && getUserVisibleHint()) {
            firstShow = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is taken, and so cleared, only when the page becomes visible. It starts true in
        // MyDecorationActivity, so the first visit reloads once more after the load in initiate.
        if (isVisibleToUser && listener != null) {
            if (listener.takeRefreshFlag()) {
                loadCars();
            }
        }
    }

    @Override
    public void showNoData(View view, int iconId, CharSequence message) {
        if (!checkActivityValid()) return;
        if (view == null) return;
        View listStatusLayout = view.findViewById(R.id.status_layout);
        // The container needs a real id, because the transaction places the fragment by that id.
        if (listStatusLayout != null && listStatusLayout.getId() > 0) {
            StatusFragment fragment = StatusFragmentFactory.create(R.layout.fragment_no_data_middle_iv, iconId, message);
            fragment.setLoadListener(getLoadListener());
            // commitAllowingStateLoss lets the swap happen even after the host has saved its
            // state, where commit would throw.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(listStatusLayout.getId(), fragment, "STATUS_TAG")
                    .commitAllowingStateLoss();
        }
    }
}
