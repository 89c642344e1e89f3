/*
 * Dialog callback for the open-room screen: OK starts AVRoomActivity for the current user's uid
 * and then finishes this activity, cancel does nothing, and dismiss is forwarded to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.auth.AuthModel;

class OpenRoomExitCallback implements DialogManager.DialogCallback {
    final OpenRoomActivity activity;

    OpenRoomExitCallback(OpenRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        long uid = AuthModel.get().getCurrentUid();
        AVRoomActivity.startRoom(activity, uid);
        activity.finish();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {

    }
}
