package cn.com.bralavan.hayo.ui.widget;

import android.util.Log;

import com.dratavan.xchat_android_core.room.model.ManagerModel;

/**
 * Result of clearing the blocked user's manager mark; nothing is shown, a failure is logged.
 */
class MarkManagerCallback implements ManagerModel.resultCallBack {
    final UserInfoCardDialog dialog;

    MarkManagerCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailed(int resultCode, String resultMsg) {
        Log.w("UserInfoCardDialog", "manager mark not cleared: " + resultCode + " " + resultMsg);
    }

    @Override
    public void onSuccess(String resultMsg, String roomId, String account) {
    }
}
