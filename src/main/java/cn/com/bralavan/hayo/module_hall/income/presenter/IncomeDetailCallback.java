/*
 * Delivers the gift-detail list requested by IncomeDetailPresenter to its IncomeDetailView, or
 * delivers the error message on failure. Each callback reads the presenter's view when it arrives
 * and does nothing when no view is attached.
 */
package cn.com.bralavan.hayo.module_hall.income.presenter;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class IncomeDetailCallback implements SingleObserver<List<IncomeGiftInfo>> {
    final IncomeDetailPresenter presenter;

    IncomeDetailCallback(IncomeDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<IncomeGiftInfo> incomeGiftInfos) {
        if (presenter.getMvpView() == null) {
            return;
        }
        // The list is handed over as received, so an empty list still reaches the view.
        presenter.getMvpView().showGiftList(incomeGiftInfos);
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.getMvpView() == null) {
            return;
        }
        // Failures go to showError, and e.getMessage() may be null.
        presenter.getMvpView().showError(e.getMessage());
    }
}
