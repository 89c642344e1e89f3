/*
 * Dialog callback whose OK action asks the wrapped LeaveRoomDialogListener to leave the room;
 * dismiss and cancel go to DialogCallbackUtil's notify helpers.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class CancelConfirmListener implements DialogManager.DialogCallback {
    private final LeaveRoomDialogListener owner;

    public CancelConfirmListener(LeaveRoomDialogListener listener) {
        owner = listener;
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
        // OK is the one callback here that reaches the owner directly.
        owner.leaveRoom();
    }
}
