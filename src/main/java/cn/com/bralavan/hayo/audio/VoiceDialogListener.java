/*
 * Adapts dialog callbacks for VoiceMatchFragment: OK opens the fragment's entrance, while cancel
 * and dismiss are handed to DialogCallbackUtil with this listener as the argument.
 */
package cn.com.bralavan.hayo.audio;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class VoiceDialogListener implements DialogManager.DialogCallback {

    private final VoiceMatchFragment voiceController;

    public VoiceDialogListener(VoiceMatchFragment voiceController) {
        this.voiceController = voiceController;
    }

    @Override
    public void onOk() {
        voiceController.openEntrance();
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

}
