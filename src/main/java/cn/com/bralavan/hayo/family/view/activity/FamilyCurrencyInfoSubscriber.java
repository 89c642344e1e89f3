/*
 * Handles the single result of a family money management info request for the currency screen. On
 * success the info goes to showSummary, an error's message is shown as a toast, and each
 * subscription joins the activity's shared disposables.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyCurrencyInfoSubscriber implements SingleObserver<FamilyMoneyManagementInfo> {

    final FamilyCurrencyActivity activity;

    FamilyCurrencyInfoSubscriber(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FamilyMoneyManagementInfo info) {
        activity.showSummary(info);
    }


    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }


    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is held by the activity's CompositeDisposable together with its other
        // subscriptions.
        activity.mCompositeDisposable.add(d);
    }
}
