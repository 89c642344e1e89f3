/*
 * Dialog callback for the recording page in which only cancel acts: it calls the activity's
 * handleIntent with null, OK does nothing, and dismiss reports this callback to
 * DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class CancelDialogListener implements DialogManager.DialogCallback {
    final RecordingVoiceActivity activity;

    CancelDialogListener(RecordingVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {

    }

    @Override
    public void onCancel() {
        activity.handleIntent(null);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
