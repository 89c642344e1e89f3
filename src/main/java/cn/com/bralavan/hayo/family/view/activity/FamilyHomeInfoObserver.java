/*
 * Receives the family details for the home screen. Success shows the title bar and passes the data
 * to onFamilyLoaded. Failure closes any dialog, hides the status view and finishes the activity
 * with the error text.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.disposables.Disposable;

class FamilyHomeInfoObserver implements io.reactivex.SingleObserver<FamilyInfo> {
    final FamilyHomeActivity activity;

    FamilyHomeInfoObserver(FamilyHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(FamilyInfo familyInfo) {
        this.activity.mTitleBar.setVisibility(View.VISIBLE);
        this.activity.onFamilyLoaded(familyInfo);
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        // The null check on getDialogManager keeps the error path from failing before hideStatus
        // and finishWithToast run.
        if (this.activity.getDialogManager() != null) {
            this.activity.getDialogManager().dismissDialog();
        }
        this.activity.hideStatus();
        this.activity.finishWithToast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.activity.mCompositeDisposable.add(disposable);
    }
}
