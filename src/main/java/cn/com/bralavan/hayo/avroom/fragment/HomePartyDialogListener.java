/*
 * Handles the confirm dialog raised when leaving a room while a dragon round is running. Cancel
 * does nothing. OK clears the dragon bar on the hosting AVRoomActivity, then sends the dragons
 * message and exits the room.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.avroom.presenter.HomePartyPresenter;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class HomePartyDialogListener implements DialogManager.DialogCallback {
    final   LeaveRoomDialogListener owner;

     HomePartyDialogListener(LeaveRoomDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onOk() {
        ((AVRoomActivity) owner.fragment.getActivity()).clearDragonBar().subscribe(s -> {
            new HomePartyPresenter().sendDragonsMessage();
            ((AVRoomActivity) owner.fragment.getActivity()).exitRoomAfterCancel();
        });
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
