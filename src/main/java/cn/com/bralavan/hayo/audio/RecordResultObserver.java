/*
 * Reports the result of a user info update to the audio record activity. Success and failure go to
 * the activity's handlers, and a failure passes the throwable's message. The subscription is added
 * to the activity's composite disposable so it is cleared together with the others.
 */
package cn.com.bralavan.hayo.audio;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RecordResultObserver implements SingleObserver<UserInfo> {
    final AudioRecordActivity activity;

    RecordResultObserver(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        activity.onUpdateSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        activity.onUpdateFailed(throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.mCompositeDisposable.add(disposable);
    }
}
