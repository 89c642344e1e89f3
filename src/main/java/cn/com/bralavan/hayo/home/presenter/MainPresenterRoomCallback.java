/*
 * Shows a room fetched through the main presenter on its view, and only while a view is attached.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;

class MainPresenterRoomCallback implements CallBack<RoomInfo> {

    final MainPresenter owner;

    MainPresenterRoomCallback(MainPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // When the view is gone the room result is discarded.
        if (owner.getMvpView() != null) {
            owner.getMvpView().showRoom(roomInfo);
        }
    }

    @Override
    public void onFail(int error, String message) {
    }

}
