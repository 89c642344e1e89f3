/*
 * Receives the single result of a user-info lookup and shows that user in the activity's header.
 */
package cn.com.bralavan.hayo.avroom.activity;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class OfflineOwnerInfoObserver implements SingleObserver<UserInfo> {

    final AVRoomActivity activity;

    OfflineOwnerInfoObserver(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        activity.updateUserHeader(userInfo);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is added to the activity's composite disposable, so it is released
        // together with the activity's other subscriptions.
        activity.mCompositeDisposable.add(d);
    }
}
