/*
 * Passes a fetched room to the new main fragment presenter through its static dispatchRoomInfo,
 * and reports failures to the view.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;

class NewMainRoomCallback implements CallBack<RoomInfo> {

    final NewMainFragmentPresenter owner;

    NewMainRoomCallback(NewMainFragmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        // Dispatch goes through a static helper that takes the presenter explicitly, not an
        // instance call.
        NewMainFragmentPresenter.dispatchRoomInfo(owner, roomInfo);
    }

    @Override
    public void onFail(int code, String error) {
        // The error code is dropped, and the view receives the fixed first argument 3 with the
        // message.
        owner.getMvpView().showError(3, error);
    }
}
