/*
 * Both handlers are empty, so when JoinGameRoomCallback passes this to exitRoom, neither the
 * success nor the failure of the exit has any effect. The owner field holds that
 * JoinGameRoomCallback.
 */
package cn.com.bralavan.hayo.home.activity;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.common.callback.result.ResultCallback;

class EmptyRoomInfoCallback implements ResultCallback<RoomInfo> {

    final JoinGameRoomCallback owner;

    EmptyRoomInfoCallback(JoinGameRoomCallback outerThis) {
        this.owner = outerThis;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {

    }

    @Override
    public void onFail(int i, String s) {

    }
}
