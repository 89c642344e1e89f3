/*
 * Delivers one page of fans to FamilyFansListPresenter's view: page 1 replaces the shown fans and
 * later pages are appended. Success and failure both clear the loading flag first, so a new
 * request can start.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FansListObserver implements SingleObserver<FansListInfo> {
    final FamilyFansListPresenter presenter;

    FansListObserver(FamilyFansListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(FansListInfo fansInfoList) {
        presenter.loading = false;
        if (presenter.page == 1) {
            presenter.getMvpView().showFans(fansInfoList);
        } else {
            presenter.getMvpView().appendFans(fansInfoList);
        }
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;

        // A failure on any page goes to showFansError, and page is not changed here.
        if (presenter.page == 1) {
            presenter.getMvpView().showFansError(e.getMessage());
        } else {
            presenter.getMvpView().showFansError(e.getMessage());
        }
    }
}
