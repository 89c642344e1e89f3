/*
 * Decides the next step on AllGameActivity after a RoomInfo lookup, once the waiting dialog is
 * dismissed. A valid room goes to quitRoomAndJoin. An invalid one goes to leaveRoomAndJoin when
 * the user owns the current room; otherwise the room exit and the match screen start together.
 */
package cn.com.bralavan.hayo.home.activity;

import cn.com.bralavan.hayo.avroom.game.MatchActivity;
import cn.com.bralavan.hayo.bindadapter.BaseAdapter;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.game.GameInfo;
import com.dratavan.xchat_android_core.room.model.AvRoomModel;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class JoinGameRoomCallback implements ResultCallback<RoomInfo> {

    final AllGameActivity activity;
    final BaseAdapter adapter;
    final int position;

    JoinGameRoomCallback(AllGameActivity outerThis, BaseAdapter adapter, int position) {
        this.activity = outerThis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        activity.getDialogManager().dismissDialog();
        // roomInfo is dereferenced here without a null check, so onSuccess expects a non-null
        // value.
        if (roomInfo.isValid()) {
            activity.quitRoomAndJoin(adapter, position);
        } else {
            if (AvRoomDataManager.get().isRoomOwner()) {
                activity.leaveRoomAndJoin(adapter, position);
            } else {
                // exitRoom gets a callback that ignores its result, and MatchActivity starts right
                // away without waiting for it, so the match screen opens whether or not the exit
                // succeeds.
                AvRoomModel.get().exitRoom(new EmptyRoomInfoCallback(this));
                MatchActivity.start(activity, (GameInfo) adapter.getItem(position));
            }
        }
    }

    @Override
    public void onFail(int i, String msg) {
        // On failure only the dialog is dismissed; no message is shown and nothing is started.
        activity.getDialogManager().dismissDialog();
    }
}
