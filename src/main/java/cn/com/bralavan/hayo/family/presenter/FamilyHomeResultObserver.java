/*
 * Passes the Boolean outcome of a FamilyHomePresenter operation to its view through
 * showOperationResult. Success sends the result with an empty message, and failure sends false
 * with the error's message.
 */
package cn.com.bralavan.hayo.family.presenter;

import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyHomeResultObserver implements SingleObserver<Boolean> {
    final FamilyHomePresenter presenter;

    FamilyHomeResultObserver(FamilyHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Boolean result) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showOperationResult(result, "");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failure with no throwable or an empty message is dropped without telling the view. Any
        // outcome is dropped when no view is attached.
        if (throwable == null
                || TextUtils.isEmpty(throwable.getMessage())
                || presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showOperationResult(false, throwable.getMessage());
    }
}
