/*
 * Resolves the confirmation dialog that opens when the high audio quality switch is turned on,
 * writing the user's answer back into that switch and passing dismissal on to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * 开启高音质的确认回调
 */
class AudioQualityConfirmListener implements DialogManager.DialogCallback {

    final HighAudioQualityCheckListener parent;

    AudioQualityConfirmListener(HighAudioQualityCheckListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {
        parent.activity.binding.switchAudioQuality.setChecked(false);
    }

    @Override
    public void onOk() {
        // The switch is already on when this dialog opens, so this call changes nothing and does
        // not re-fire the check listener.
        parent.activity.binding.switchAudioQuality.setChecked(true);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
