/*
 * Dialog callback for the confirm prompt shown by RoomInfoCallback: confirming enters a room of
 * the requested type and cancelling does nothing.
 */
package cn.com.bralavan.hayo.home.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * 准备创建房间对话框回调
 */

class CreateRoomDialogListener implements DialogManager.DialogCallback {

    final RoomInfoCallback owner;

    CreateRoomDialogListener(RoomInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onOk() {
        // Both the MainFragment and the requested room type come from the RoomInfoCallback that
        // opened this dialog.
        owner.owner.enterRoom(owner.roomType);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
    }
}
