/*
 * Turns a submitted room password into its digest and sends it to the activity's room update
 * unless it matches the stored room password.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.avroom.widget.InputEditDialog;

import com.dratavan.xchat_android_library.utils.digest.DigestUtil;

class RoomPasswordChangeListener extends InputEditDialog.InputEditDialogCallback {

    final RoomSettingActivity activity;

    RoomPasswordChangeListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordSubmit(String password) {
        String pwdMd5 = DigestUtil.digest(password);
        // The stored roomPwd is compared in digest form, so resubmitting the current password
        // sends no request.
        if (pwdMd5.equals(activity.roomInfo.getRoomPwd())) {
            return;
        }
        // Only the digest is sent, in the third slot of updateRoom.
        activity.updateRoom(null, null, pwdMd5, null, null);
    }
}
