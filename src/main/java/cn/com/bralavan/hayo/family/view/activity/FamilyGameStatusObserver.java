/*
 * Checks a freshly fetched FamilyInfo and, when its game switch is off, closes the game list with
 * a fixed toast. Errors are ignored and the subscription is not tracked.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.disposables.Disposable;

class FamilyGameStatusObserver implements io.reactivex.SingleObserver<FamilyInfo> {
    final FamilyGameListActivity activity;

    FamilyGameStatusObserver(FamilyGameListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(FamilyInfo familyInfo) {
        // When games are enabled, the screen stays as it is.
        if (!familyInfo.isOpenGame()) {
            this.activity.toast("已关闭家族游戏.");
            this.activity.finish();
        }
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable e) {
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable d) {
    }
}
