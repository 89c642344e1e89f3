/*
 * Appends the next page of family search results to the activity's adapter. An empty page marks
 * loading as finished, a non-empty one is added and the load-more state reset, and an error toasts
 * and also resets that state.
 */
package cn.com.bralavan.hayo.family.view.activity;

import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

class FamilySearchLoadMoreObserver implements io.reactivex.SingleObserver<List<FamilyInfo>> {
    final FamilySearchActivity activity;

    FamilySearchLoadMoreObserver(FamilySearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override // io.reactivex.SingleObserver
    public void onSuccess(List<FamilyInfo> familyInfoList) {
        if (ListUtils.isListEmpty(familyInfoList)) {
            // loadMoreEnd stops further load-more requests for this list; the true argument hides
            // the end footer.
            this.activity.adapter.loadMoreEnd(true);
        } else {
            this.activity.adapter.addData(familyInfoList);
            this.activity.adapter.loadMoreComplete();
        }
    }

    @Override // io.reactivex.SingleObserver
    public void onError(Throwable thr) {
        this.activity.toast(thr.getMessage());
        // Resetting the load-more state after an error lets a later scroll request the same page
        // again.
        this.activity.adapter.loadMoreComplete();
    }

    @Override // io.reactivex.SingleObserver
    public void onSubscribe(Disposable disposable) {
        this.activity.mCompositeDisposable.add(disposable);
    }
}
