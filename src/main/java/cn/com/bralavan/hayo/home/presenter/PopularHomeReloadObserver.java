package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.home.bean.HomeInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * A reload of the popular home from its first page: every section is built again and the next page to
 * load is the second; on failure the items already held are shown again.
 */
class PopularHomeReloadObserver implements SingleObserver<ServiceResult<List<HomeInfo>>> {
    final PopularFragmentPresenter owner;

    PopularHomeReloadObserver(PopularFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ServiceResult<List<HomeInfo>> result) {
        if (!result.isSuccess()) {
            owner.getMvpView().showHomeItems(owner.homeItems);
            return;
        }
        if (result.getData() == null || result.getData().isEmpty()) {
            owner.getMvpView().showEmpty();
            return;
        }
        owner.setPageIndex(2);
        PopularFragmentPresenter.dispatchHomeItems(owner, result.getData(), false);
    }

    @Override
    public void onError(Throwable e) {
        owner.getMvpView().showHomeItems(owner.homeItems);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}
