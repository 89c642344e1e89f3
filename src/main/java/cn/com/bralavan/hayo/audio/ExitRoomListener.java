/*
 * Dialog callback whose confirm action asks AvRoomModel to exit the room, passing a null argument.
 * Cancel does nothing, and dismissal is forwarded to DialogCallbackUtil.notifyDismiss with this
 * callback.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;

import com.dratavan.xchat_android_core.room.model.AvRoomModel;

class ExitRoomListener implements DialogManager.DialogCallback {

    final AudioRecordActivity activity;

    ExitRoomListener(AudioRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        AvRoomModel.get().exitRoom(null);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
