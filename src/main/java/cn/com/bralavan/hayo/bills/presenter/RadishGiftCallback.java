/*
 * A single-shot observer that delivers a radish-gift record reply to the presenter's view. It
 * holds the presenter rather than the view and reads presenter.mMvpView only when the reply
 * arrives. Success shows the list, and a failed reply or an error shows a message.
 */
package cn.com.bralavan.hayo.bills.presenter;

import com.dratavan.xchat_android_core.bills.result.RadishGiftResult;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RadishGiftCallback implements SingleObserver<RadishGiftResult> {

    final RadishGiftPresenter presenter;

    RadishGiftCallback(RadishGiftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The Disposable is not stored, so nothing here can cancel the request.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(RadishGiftResult result) {
        if (result != null && result.isSuccess()) {
            if (presenter.mMvpView != null) {
                presenter.mMvpView.showRadishGiftList(result.getData());
            }
        } else {
            // A null result reaches the view not at all.
            if (result != null) {
                if (presenter.mMvpView != null) {
                    presenter.mMvpView.showError(result.getError());
                }
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The view is checked at delivery time, because the request may finish after the view is
        // gone.
        if (presenter.mMvpView != null) {
            presenter.mMvpView.showError(throwable.getMessage());
        }
    }
}
