/*
 * Confirm-dialog callback that, on OK, clears the room activity's dragon bar and puts the user on
 * a mic. It uses the mode, password, password flag and room info captured at construction; cancel
 * does nothing.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class RoomEnterConfirm implements DialogManager.DialogCallback {
    final AvRoomGameFragment roomFragment;
    final int mode;
    final String password;
    final boolean needPassword;
    final RoomInfo roomInfo;

    RoomEnterConfirm(AvRoomGameFragment roomFragment, int mode, String password, boolean needPassword, RoomInfo roomInfo) {
        this.roomFragment = roomFragment;
        this.mode = mode;
        this.password = password;
        this.needPassword = needPassword;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onCancel() {

    }

    /**
     * The host activity must be an AVRoomActivity or the cast throws. The dragons message is sent
     * only after clearDragonBar emits, while upMic runs right after that subscription is set up
     * without waiting for it.
     */
    @Override
    public void onOk() {
        ((AVRoomActivity) roomFragment.getActivity()).clearDragonBar().subscribe(s -> {
            roomFragment.getMvpPresenter().sendDragonsMessage();
        });
        roomFragment.getMvpPresenter().upMic(mode, password, needPassword, roomInfo);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
