/*
 * Confirmation dialog callback that asks the RoomSettingActivity presenter to close the queuing
 * mic when OK is pressed. Cancel does nothing.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class RoomSettingSecondaryDialogListener implements DialogManager.DialogCallback {

    final RoomSettingActivity activity;

    RoomSettingSecondaryDialogListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        activity.getMvpPresenter().closeQueuingMic();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        // Dismissal is passed to DialogCallbackUtil instead of being handled here.
        DialogCallbackUtil.notifyDismiss(this);
    }
}
