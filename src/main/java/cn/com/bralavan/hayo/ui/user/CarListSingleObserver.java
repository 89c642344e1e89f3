/*
 * Receives the reply to a user car list request and hands the cars to
 * UserCarStoreFragment.showCars.
 */
package cn.com.bralavan.hayo.ui.user;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class CarListSingleObserver implements SingleObserver<ServiceResult<List<CarInfo>>> {
    final UserCarStoreFragment fragment;

    CarListSingleObserver(UserCarStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    /**
     * Only a successful ServiceResult reaches showCars; a failed result, like an error in onError,
     * leaves the fragment's list and count as they were.
     */
    @Override
    public void onSuccess(ServiceResult<List<CarInfo>> listServiceResult) {
        // 获取数据成功
        if (listServiceResult.isSuccess()) {
            fragment.showCars(listServiceResult.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
