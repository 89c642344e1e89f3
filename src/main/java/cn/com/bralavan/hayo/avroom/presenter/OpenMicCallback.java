/*
 * Logs the outcome of a request to open a mic and tags each line with the uid of the captured
 * roomInfo; neither outcome reaches the presenter or its view.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.orhanobut.logger.Logger;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.request.callback.RequestCallback;

class OpenMicCallback implements RequestCallback<String> {

    final HomePartyPresenter presenter;
    final RoomInfo roomInfo;

    OpenMicCallback(HomePartyPresenter presenter, RoomInfo roomInfo) {
        this.presenter = presenter;
        this.roomInfo = roomInfo;
    }

    @Override
    public void onSuccess(String name) {
        // roomInfo must be non-null when the reply arrives.
        Logger.i("用户%1$s开麦成功: %2$s", String.valueOf(roomInfo.getUid()), name);
    }

    @Override
    public void onFail(int code, String error) {
        Logger.i("用户%1$s开麦失败: %2$s", String.valueOf(roomInfo.getUid()), error);
    }
}
