package cn.com.bralavan.hayo.family.view.activity;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.family.event.FamilyMemberUpdateEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Result of removing a member from the member list: a success toast and the lists reloaded, or
 * the error's message.
 */
class FamilyMemberRemoveObserver implements SingleObserver<String> {
    final FamilyMemberListActivity activity;

    FamilyMemberRemoveObserver(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.toast(activity.getString(R.string.family_remove_member__success));
        // The member lists and the family home load their members again.
        RxBusUtils.post(new FamilyMemberUpdateEvent());
    }

    @Override
    public void onError(Throwable e) {
        activity.toast(e.getMessage());
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.mCompositeDisposable.add(d);
    }
}
