/*
 * Receives a home-info list response for a RecommendFragmentPresenter and routes it through that
 * presenter's static dispatch methods.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class HomeInfoListObserver implements SingleObserver<ServiceResult<List<HomeInfo>>> {
    final RecommendFragmentPresenter presenter;

    HomeInfoListObserver(RecommendFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(ServiceResult<List<HomeInfo>> banners) {
        // A response flagged successful forwards its data to dispatchHomeInfos. A failed response
        // and a stream error both go to dispatchMessage, carrying the server's error text or the
        // exception message.
        if (banners.isSuccess()) {
            RecommendFragmentPresenter.dispatchHomeInfos(presenter, banners.getData());
        } else {
            RecommendFragmentPresenter.dispatchMessage(presenter, banners.getError());
        }
    }

    @Override
    public void onError(Throwable e) {
        RecommendFragmentPresenter.dispatchMessage(presenter, e.getMessage());
    }

}
