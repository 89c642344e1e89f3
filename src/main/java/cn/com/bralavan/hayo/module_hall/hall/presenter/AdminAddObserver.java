/*
 * Receives the result of the set-manager request started by AdminAddPresenter.addManager and sends
 * it to that presenter's current HallNoticeView: the server's result string goes to
 * showHallNotice, and the error message goes to showHallIcon.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class AdminAddObserver implements SingleObserver<String> {
    final AdminAddPresenter presenter;

    AdminAddObserver(AdminAddPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        this.presenter.getMvpView().showHallNotice(result);
    }

    @Override
    public void onError(Throwable e) {
        // The view is read when the callback runs, so if it has detached since the request
        // started, the error is dropped.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showHallIcon(e.getMessage());
        }
    }
}
