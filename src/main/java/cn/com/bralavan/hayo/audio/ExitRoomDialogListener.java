/*
 * Dialog callback whose OK leaves the current audio room through AvRoomModel, passing null to
 * exitRoom; cancel does nothing and dismiss reports this callback to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.model.AvRoomModel;

class ExitRoomDialogListener implements DialogManager.DialogCallback {
    final RecordingVoiceActivity activity;

    ExitRoomDialogListener(RecordingVoiceActivity activity) {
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
