/*
 * Passes the string result of an upload Single to AddUserInfoActivity.onUpload; the subscription
 * and any error are ignored, so a failed upload calls nothing on the activity.
 */
package cn.com.bralavan.hayo.ui.login;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class UploadObserver implements SingleObserver<String> {

    final AddUserInfoActivity activity;

    UploadObserver(AddUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(String imagePath) {
        activity.onUpload(imagePath);
    }

    @Override
    public void onError(Throwable e) {

    }
}
