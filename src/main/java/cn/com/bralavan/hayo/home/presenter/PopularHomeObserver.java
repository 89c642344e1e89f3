/*
 * Receives a wrapped list of home entries for the popular fragment presenter. A successful
 * result's data goes to dispatchHomeData. A service-level failure and a transport error both go to
 * dispatchMessage, so the presenter handles both kinds of failure the same way.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PopularHomeObserver implements SingleObserver<ServiceResult<List<HomeInfo>>> {

    final PopularFragmentPresenter owner;

    PopularHomeObserver(PopularFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ServiceResult<List<HomeInfo>> listServiceResult) {
        // A response can arrive without error yet still report failure, which is why isSuccess is
        // checked here.
        if (listServiceResult.isSuccess()) {
            PopularFragmentPresenter.dispatchHomeData(owner, listServiceResult.getData());
        } else {
            // The service's error text is dispatched in the same way as a thrown exception's
            // message.
            PopularFragmentPresenter.dispatchMessage(owner, listServiceResult.getError());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Network or parsing failures reach here, and only the exception's message is passed on.
        PopularFragmentPresenter.dispatchMessage(owner, e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
