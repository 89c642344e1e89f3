package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result handler for a kick-out from the member search. On success it shows a fixed success toast
 * and the member lists and family home load their members again; on error it shows the error
 * message.
 */
class FamilyMemberSearchRemoveObserver implements SingleObserver<String> {

    final FamilyMemberSearchActivity activity;

    FamilyMemberSearchRemoveObserver(FamilyMemberSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String data) {
        activity.toast(activity.getString(R.string.family_remove_member__success));
        RxBusUtils.post(new FamilyMemberUpdateEvent());
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is passed to the activity's mCompositeDisposable.
        activity.mCompositeDisposable.add(d);
    }
}
