/*
 * Answers the join prompt for a room. OK asks the presenter to enter the stored room, while cancel
 * closes the activity so the user never stays on a room they declined.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

class RoomJoinConfirmListener implements DialogManager.DialogCallback {

    final AVRoomActivity activity;
    final RoomInfo info;

    RoomJoinConfirmListener(AVRoomActivity activity, RoomInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onOk() {
        activity.getMvpPresenter().enterRoom(info);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
