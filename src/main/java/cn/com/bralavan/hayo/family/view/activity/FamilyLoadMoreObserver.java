/*
 * Handles the next page of the family search for FamilySearchActivity, working on that activity's
 * adapter and disposable set.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The next page of the family search: appended, or, when empty, the end of the list.
 */
class FamilyLoadMoreObserver implements SingleObserver<List<FamilyInfo>> {
    final FamilySearchActivity activity;

    FamilyLoadMoreObserver(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FamilyInfo> families) {
        // A null list is treated like an empty one, and loading more ends.
        if (families == null || families.isEmpty()) {
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.adapter.addData(families);
            activity.adapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.adapter.loadMoreFail();
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Kept in the activity's disposable set so this request can be disposed along with the
        // others.
        activity.mCompositeDisposable.add(d);
    }
}
