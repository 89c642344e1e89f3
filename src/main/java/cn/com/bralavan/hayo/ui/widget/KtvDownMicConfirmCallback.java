package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * Leaving the mic in KTV mode was confirmed: the user leaves the mic and their chosen songs are
 * removed.
 */
class KtvDownMicConfirmCallback extends DialogManager.DialogCallbackAdapter {
    final UserInfoCardDialog dialog;

    KtvDownMicConfirmCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.leaveMicAndClearMusic();
        dialog.dismiss();
    }
}
