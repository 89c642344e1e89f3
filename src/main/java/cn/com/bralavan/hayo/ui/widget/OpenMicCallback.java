package cn.com.bralavan.hayo.ui.widget;

import android.util.Log;

import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Result of opening a mic from the user card: a failure is shown to the user.
 */
class OpenMicCallback implements RequestCallback<String> {
    final UserInfoCardDialog dialog;

    OpenMicCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        Log.i("UserInfoCardDialog", "opening a mic done");
    }

    @Override
    public void onFail(int code, String error) {
        if (error != null && !error.isEmpty()) {
            ToastUtil.show(error);
        }
    }
}
