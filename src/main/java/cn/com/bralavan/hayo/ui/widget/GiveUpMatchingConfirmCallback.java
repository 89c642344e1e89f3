package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

/**
 * Leaving the mic during matching was confirmed: the matching is given up and the user leaves
 * the mic.
 */
class GiveUpMatchingConfirmCallback extends DialogManager.DialogCallbackAdapter {
    final UserInfoCardDialog dialog;

    GiveUpMatchingConfirmCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        AvRoomDataManager.get().haveStartDragon = false;
        dialog.downMic();
        dialog.dismiss();
    }
}
