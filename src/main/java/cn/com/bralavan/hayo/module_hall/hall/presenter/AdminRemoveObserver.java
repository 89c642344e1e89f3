/*
 * Receives the result of AdminAddPresenter.removeManager2. It holds that presenter, so success
 * reaches onManagerChanged and failure reaches showHallCover on the same HallNoticeView that
 * adding uses.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class AdminRemoveObserver implements SingleObserver<String> {
    final AdminAddPresenter presenter;

    AdminRemoveObserver(AdminAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        this.presenter.getMvpView().onManagerChanged(result);
    }

    @Override
    public void onError(Throwable e) {
        // If the view has detached before the response arrives, the error message is discarded.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showHallCover(e.getMessage());
        }
    }
}
