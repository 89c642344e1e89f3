/*
 * Receives the one-shot result of the total-income request started by IncomePresenter. It forwards
 * the result, or the error message, to the presenter's IncomeView. Both paths first check that a
 * view is still attached.
 */
package cn.com.bralavan.hayo.module_hall.income.presenter;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class IncomeCallback implements SingleObserver<IncomeTotalInfo> {
    /**
     * Presenter whose current view receives the result; the view is read when the callback fires.
     */
    final IncomePresenter presenter;

    IncomeCallback(IncomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IncomeTotalInfo incomeTotalInfo) {
        // With no view attached the result is dropped, which avoids dereferencing null.
        if (presenter.getMvpView() == null) {
            return;
        }
        presenter.getMvpView().showIncomeTotal(incomeTotalInfo);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getMvpView() == null) {
            return;
        }
        // Only the message text is passed on, and it can be null for exceptions that carry none.
        presenter.getMvpView().showTotalError(e.getMessage());
    }
}
