/*
 * Reports a family-info change as a toast: a fixed success string on success, or the error's
 * message on failure.
 */
package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class FamilyInfoModifyObserver implements SingleObserver<String> {
    final FamilyInfoActivity activity;

    FamilyInfoModifyObserver(FamilyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        activity.toast(activity.getString(R.string.modify_success));
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription goes into the activity's composite disposable, so it can be disposed
        // along with the activity's other requests.
        activity.mCompositeDisposable.add(d);
    }
}
