/*
 * Confirms enabling pure mode in room settings. OK asks the activity's presenter to enable it,
 * cancel does nothing, and dismissal goes to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class RoomSettingPrimaryConfirmListener implements DialogManager.DialogCallback {

    final RoomSettingActivity activity;

    RoomSettingPrimaryConfirmListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        activity.getMvpPresenter().enablePureMode();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
