package cn.com.bralavan.hayo.ui.widget;

import android.widget.TextView;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Greets the returning user by nick on the recall dialog, once the profile is loaded. A failed
 * load leaves the name empty.
 */
class RecallUserInfoObserver implements SingleObserver<UserInfo> {
    final RecallDialog dialog;
    final TextView recallName;

    RecallUserInfoObserver(RecallDialog dialog, TextView recallName) {
        this.dialog = dialog;
        this.recallName = recallName;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (userInfo != null && !dialog.isFinishing()) {
            recallName.setText(userInfo.getNick());
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
