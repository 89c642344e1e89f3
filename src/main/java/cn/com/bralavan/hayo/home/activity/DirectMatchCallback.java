/*
 * Handles a RoomInfo result for AllGameActivity. Success opens MatchActivity for the list item at
 * the stored position, and failure shows the exit_room_failed toast.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.game.MatchActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class DirectMatchCallback implements ResultCallback<RoomInfo> {

    final AllGameActivity activity;
    final BaseAdapter adapter;
    final int position;

    DirectMatchCallback(AllGameActivity outerThis, BaseAdapter adapter, int position) {
        this.activity = outerThis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // The waiting dialog is dismissed in both handlers before anything else happens, so
        // neither outcome leaves it on screen.
        activity.getDialogManager().dismissDialog();
        // The RoomInfo value itself is not read; only the adapter item, cast to GameInfo, is
        // passed on.
        MatchActivity.start(activity, (GameInfo) adapter.getItem(position));
    }

    @Override
    public void onFail(int i, String s) {
        activity.getDialogManager().dismissDialog();
        activity.toast(activity.getString(R.string.exit_room_failed));
    }
}
