/*
 * Reports the result of an add-admin or remove-admin request as a toast. A failure shows the
 * server message if it is not empty. A success shows the add or remove message, chosen by the flag
 * given to the constructor.
 */
package cn.com.bralavan.hayo.helper;

import android.text.TextUtils;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.room.model.ManagerModel;
import com.dratavan.xchat_android_library.utils.ToastUtil;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

final class AdminResultCallback implements ManagerModel.resultCallBack {
    final boolean addAdmin;

    AdminResultCallback(boolean addAdmin) {
        this.addAdmin = addAdmin;
    }

    @Override
    public void onFailed(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onSuccess(String nick, String uid, String avatar) {
        // true selects the add-success message and false the remove-success message. The nick, uid
        // and avatar are not used.
        if (addAdmin) {
            ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.tip_add_admin_success));
        } else {
            ToastUtil.show(BasicConfig.INSTANCE.getString(R.string.tip_remove_admin_success));
        }
    }
}
