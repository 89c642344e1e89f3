/*
 * Fetches one page of gift-income bills for a given day and passes the outcome to the attached
 * GiftIncomeView. The request is tied to the presenter's lifecycle through bindToLifecycle. The
 * two-argument subscriber tells transport failures apart from unsuccessful replies.
 */
package cn.com.bralavan.hayo.bills.presenter;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.bills.view.GiftIncomeView;

import com.dratavan.xchat_android_core.bills.BillModel;

public class GiftIncomePresenter extends BaseMvpPresenter<GiftIncomeView> {
    @SuppressLint("CheckResult")
    public void loadGiftIncome(int pageNum, int pageSize, long dayTime) {
        BillModel.get().getGiftIncomeBills(pageNum, pageSize, dayTime)
                .compose(bindToLifecycle())
                .subscribe((result, e) -> {
                    if (e != null) {
                        // The view may be null when the reply arrives, so every view call is
                        // guarded.
                        if (mMvpView != null) {
                            mMvpView.showError(e.getMessage());
                        }
                    } else {
                        if (result != null && result.isSuccess()) {
                            if (mMvpView != null) {
                                mMvpView.showIncomeList(result.getData());
                            }
                        } else {
                            // A null result with no exception reaches the view not at all.
                            if (result != null) {
                                if (mMvpView != null) {
                                    mMvpView.showError(result.getError());
                                }
                            }
                        }
                    }
                });
    }
}
