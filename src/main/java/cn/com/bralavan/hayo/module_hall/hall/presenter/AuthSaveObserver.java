/*
 * Completes AuthSettingPresenter.saveAuths: on success the view is told to clear its state, and on
 * failure the error message is shown as a tip.
 */
package cn.com.bralavan.hayo.module_hall.hall.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class AuthSaveObserver implements SingleObserver<String> {
    final AuthSettingPresenter presenter;

    AuthSaveObserver(AuthSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(String result) {
        // The server's result string is ignored, and success is signalled only through
        // onAuthCleared.
        this.presenter.getMvpView().onAuthCleared();
    }

    @Override
    public void onError(Throwable e) {
        if(this.presenter.getMvpView() == null) {
            return;
        } else {
            this.presenter.getMvpView().showAuthTip(e.getMessage());
        }
    }
}
