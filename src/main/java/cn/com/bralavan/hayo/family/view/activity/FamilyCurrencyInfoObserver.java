/*
 * Receives the single result of a family money management info request for the currency screen. On
 * success the info goes to the screen's showSummary, on failure the error message is toasted, and
 * the subscription is registered with the screen's disposables.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyCurrencyInfoObserver implements SingleObserver<FamilyMoneyManagementInfo> {

    final FamilyCurrencyActivity activity;

    FamilyCurrencyInfoObserver(FamilyCurrencyActivity activity) {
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
        // Adding the Disposable to the activity's shared CompositeDisposable keeps it with the
        // screen's other request subscriptions.
        activity.mCompositeDisposable.add(d);
    }
}
