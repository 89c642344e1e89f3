package cn.com.bralavan.hayo.ui.widget;

import android.util.Log;

import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Result of locking a mic from the user card: a failure is shown to the user.
 */
class LockMicCallback implements RequestCallback<String> {
    final UserInfoCardDialog dialog;

    LockMicCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        Log.i("UserInfoCardDialog", "locking a mic done");
    }

    @Override
    public void onFail(int code, String error) {
        if (error != null && !error.isEmpty()) {
            ToastUtil.show(error);
        }
    }
}
