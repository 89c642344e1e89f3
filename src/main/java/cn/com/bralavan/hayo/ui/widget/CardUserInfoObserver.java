/*
 * Receives the user shown in the card dialog. The user is stored on the dialog before bindUserInfo
 * runs, since that method takes no argument. A failure is only logged, and the card keeps what it
 * already shows.
 */
package cn.com.bralavan.hayo.ui.widget;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import android.util.Log;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The card's user arrived: it is kept and shown. The request ends with the card.
 */
class CardUserInfoObserver implements SingleObserver<UserInfo> {
    final UserInfoCardDialog dialog;

    CardUserInfoObserver(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When disposables is null, the subscription is not tracked. In that case closing the card
        // does not end the request.
        if (dialog.disposables != null) {
            dialog.disposables.add(d);
        }
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        dialog.userInfo = userInfo;
        dialog.bindUserInfo();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("UserInfoObserver2", "failed to load card user", e);
    }
}
