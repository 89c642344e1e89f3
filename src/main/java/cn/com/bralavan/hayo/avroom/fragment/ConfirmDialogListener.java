/*
 * Cancelable dialog callback whose OK action asks the wrapped LeaveRoomDialogListener to close the
 * room; dismiss and cancel go to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class ConfirmDialogListener implements DialogManager.CancelableDialogCallback {
    private final LeaveRoomDialogListener owner;

    public ConfirmDialogListener(LeaveRoomDialogListener listener) {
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
        // OK is the one callback here that reaches the owner; cancelling leaves the room open.
        owner.closeRoom();
    }
}
