/*
 * Receives the RoomInfo result of the exit started by ExitRoomDialogListener and reaches the
 * activity, adapter and position through that parent.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.MatchActivity;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class ExitRoomThenMatchCallback implements ResultCallback<RoomInfo> {

    final ExitRoomDialogListener parent;

    ExitRoomThenMatchCallback(ExitRoomDialogListener outerThis) {
        this.parent = outerThis;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // The dialog is dismissed first. Success opens MatchActivity for the parent's chosen item,
        // and failure only toasts exit_room_failed.
        parent.activity.getDialogManager().dismissDialog();
        MatchActivity.start(parent.activity, (GameInfo) parent.adapter.getItem(parent.position));
    }

    @Override
    public void onFail(int i, String s) {
        parent.activity.getDialogManager().dismissDialog();
        parent.activity.toast(parent.activity.getString(R.string.exit_room_failed));
    }
}
