/*
 * Fetches one page of gift-expenditure bills for a given day and routes the reply to the attached
 * ExpendView, bound to the presenter's lifecycle. Unlike the income presenter, no view call here
 * checks mMvpView, so a view must be attached whenever the callback fires.
 */
package cn.com.bralavan.hayo.bills.presenter;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.bills.view.ExpendView;

import com.dratavan.xchat_android_core.bills.BillModel;

public class GiftOutputPresenter extends BaseMvpPresenter<ExpendView> {
    @SuppressLint("CheckResult")
    public void loadGiftOutput(int pageNum, int pageSize, long dayTime) {
        BillModel.get().getGiftExpendBills(pageNum, pageSize, dayTime)
                .compose(bindToLifecycle())
                .subscribe((result, e) -> {
                    if (e != null) {
                        mMvpView.showError(e.getMessage());
                    } else {
                        if (result != null && result.isSuccess()) {
                            mMvpView.showExpendList(result.getData());
                        } else {
                            // A null result with no exception produces no view call.
                            if (result != null) {
                                mMvpView.showError(result.getError());
                            }
                        }
                    }
                });
    }
}
