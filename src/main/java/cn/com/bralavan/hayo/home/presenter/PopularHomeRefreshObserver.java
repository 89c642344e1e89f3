/*
 * Handles a refresh of the popular home list. A successful non-empty result is dispatched as home
 * items. A successful empty result shows the empty state. An error logs the exception and re-shows
 * the items the presenter already holds.
 */
package cn.com.bralavan.hayo.home.presenter;

import android.util.Log;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class PopularHomeRefreshObserver implements SingleObserver<ServiceResult<List<HomeInfo>>> {

    final PopularFragmentPresenter owner;

    PopularHomeRefreshObserver(PopularFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ServiceResult<List<HomeInfo>> listServiceResult) {
        // When the result is not a success, nothing is shown or logged, and the view keeps
        // whatever it had.
        if(listServiceResult.isSuccess()){
            // getData is assumed non-null on success; an empty list short-circuits to showEmpty,
            // and nothing is dispatched.
            if (listServiceResult.getData().size() == 0) {
                owner.getMvpView().showEmpty();
                return;
            }
            // The true flag is the third argument to dispatchHomeItems; this is the only call
            // shown.
            PopularFragmentPresenter.dispatchHomeItems(owner, listServiceResult.getData(), true);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(PopularFragmentPresenter.getTag(), "onError: ", e);
        // Re-sends the presenter's current homeItems, so the view falls back to the last known
        // list.
        owner.getMvpView().showHomeItems(owner.homeItems);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

}
