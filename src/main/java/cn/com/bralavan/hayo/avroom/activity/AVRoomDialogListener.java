/*
 * Handles the two buttons of the room dialog. Confirm asks the activity's presenter to enter the
 * given room. Cancel dismisses the activity's pwdDialog and closes the activity, so the user
 * leaves the room screen.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.avroom.fragment.AVRoomDialog;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class AVRoomDialogListener implements AVRoomDialog.AVRoomDialogCallback {

    final AVRoomActivity activity;

    final RoomInfo roomInfo;

    AVRoomDialogListener(AVRoomActivity activity, RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onConfirm() {
        activity.getMvpPresenter().enterRoom(roomInfo);
    }

    @Override
    public void onCancel() {
        // The dialog is dismissed before finish(), so it is not left attached to the closing
        // activity.
        activity.pwdDialog.dismiss();
        activity.finish();
    }
}
