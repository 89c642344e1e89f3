/*
 * Receives the String result of the quit-room request started by CloseRoomDialogListener, reaching
 * the activity, adapter and position through that parent.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.MatchActivity;

import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class CloseRoomThenMatchCallback implements ResultCallback<String> {

    final CloseRoomDialogListener parent;

    CloseRoomThenMatchCallback(CloseRoomDialogListener outerThis) {
        this.parent = outerThis;
    }

    @Override
    public void onSuccess(String s) {
        // Both outcomes dismiss the waiting dialog first. Success opens MatchActivity with the
        // item at the saved position cast to GameInfo, while failure only shows a toast.
        parent.activity.getDialogManager().dismissDialog();
        MatchActivity.start(parent.activity, (GameInfo) parent.adapter.getItem(parent.position));
    }

    @Override
    public void onFail(int i, String s) {
        parent.activity.getDialogManager().dismissDialog();
        parent.activity.toast(parent.activity.getString(R.string.close_room_failed));
    }
}
