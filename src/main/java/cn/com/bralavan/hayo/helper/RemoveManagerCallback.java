package cn.com.bralavan.hayo.helper;

import android.text.TextUtils;

import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;

/**
 * Result of taking the manager rights of a user who was kicked and blacklisted: only a failure
 * message is shown.
 */
final class RemoveManagerCallback implements ManagerModel.resultCallBack {

    @Override
    public void onFailed(int resultCode, String resultMsg) {
        if (!TextUtils.isEmpty(resultMsg)) {
            ToastUtil.show(resultMsg);
        }
    }

    @Override
    public void onSuccess(String nick, String roomId, String account) {
    }
}
