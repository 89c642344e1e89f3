/*
 * Connects a dialog's buttons to the voice match screen. OK opens the activity's record page,
 * while dismiss and cancel are passed to DialogCallbackUtil together with this callback instance.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class VoiceMatchDialogListener implements DialogManager.DialogCallback {

    private final VoiceMatchActivity activity;

    public VoiceMatchDialogListener(VoiceMatchActivity voiceMatchActivity) {
        this.activity = voiceMatchActivity;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        activity.openRecordPage();
    }
}
