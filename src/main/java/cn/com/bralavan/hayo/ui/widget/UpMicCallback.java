package cn.com.bralavan.hayo.ui.widget;

import android.util.Log;

import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Result of taking a mic from the user card: a failure is shown to the user.
 */
class UpMicCallback implements RequestCallback<String> {
    final UserInfoCardDialog dialog;

    UpMicCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        Log.i("UserInfoCardDialog", "taking a mic done");
    }

    @Override
    public void onFail(int code, String error) {
        if (error != null && !error.isEmpty()) {
            ToastUtil.show(error);
        }
    }
}
