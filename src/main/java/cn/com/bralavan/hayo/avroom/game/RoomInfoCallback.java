/*
 * Request callback for a RoomInfo result that holds the PlayGameActivity passed to it; onSuccess
 * and onFail both ignore what they receive.
 */
package cn.com.bralavan.hayo.avroom.game;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.rxnet.callback.RequestCallback;

class RoomInfoCallback implements RequestCallback<RoomInfo> {
    final PlayGameActivity activity;

    RoomInfoCallback(PlayGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RoomInfo info) {
    }

    @Override
    public void onFail(int code, String error) {
    }
}
