/*
 * Single observer for a sharing result that reports back through SignInActivity's toast. On
 * success it calls signShare on a new SignInModel and shows the message; on error it shows the
 * throwable's message.
 */
package cn.com.bralavan.hayo.radish.signin;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.radish.signin.SignInModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class SignShareObserver implements SingleObserver<String> {
    final SignInActivity activity;

    SignShareObserver(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String msg) {
        new SignInModel().signShare();
        // In both callbacks, an empty or null message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            activity.toast(msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!TextUtils.isEmpty(e.getMessage())) {
            activity.toast(e.getMessage());
        }
    }
}
