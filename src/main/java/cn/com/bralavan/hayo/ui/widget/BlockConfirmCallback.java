package cn.com.bralavan.hayo.ui.widget;

import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * The user confirmed blocking (or unblocking) the card's user in the room.
 */
class BlockConfirmCallback extends DialogManager.DialogCallbackAdapter {
    final UserInfoCardDialog dialog;

    BlockConfirmCallback(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onOk() {
        dialog.blockUser();
    }
}
