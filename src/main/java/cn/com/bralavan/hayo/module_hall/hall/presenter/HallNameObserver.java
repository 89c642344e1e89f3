/*
 * Reports the outcome of HallNamePresenter.updateName to the HallApplyView. The server's success
 * string goes to showApplyError, and a failure message goes to showApplyTip.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class HallNameObserver implements SingleObserver<String> {
    final HallNamePresenter presenter;

    HallNameObserver(HallNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        this.presenter.getMvpView().showApplyError(result);
    }

    @Override
    public void onError(Throwable e) {
        // The view is looked up at callback time, so a detached view means the error is dropped.
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showApplyTip(e.getMessage());
        }
    }
}
