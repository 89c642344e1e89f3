/*
 * Shows the first page of a family search. A null or empty list switches the screen to its no-data
 * state, a filled list replaces the adapter data and hides the status view, and an error shows the
 * network-error state plus a toast.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.disposables.Disposable;

import java.util.List;

class FamilySearchObserver implements io.reactivex.SingleObserver<List<FamilyInfo>> {
    final FamilySearchActivity activity;

    FamilySearchObserver(FamilySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(List<FamilyInfo> familyInfoList) {
        // Both a null list and a size of zero return here before hideStatus, so the no-data view
        // stays on screen.
        if (familyInfoList == null || familyInfoList.size() <= 0) {
            this.activity.showNoData();
            return;
        }
        this.activity.hideStatus();
        this.activity.adapter.setNewData(familyInfoList);
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.activity.showNetworkErr();
        this.activity.toast(thr.getMessage());
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.activity.mCompositeDisposable.add(disposable);
    }
}
