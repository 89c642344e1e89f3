/*
 * Forwards the updated room info from a settings request to the presenter's view; a failure leaves
 * the view uncalled.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.rx.callback.RequestCallback;

class RoomSettingCallback implements RequestCallback<RoomInfo> {
    final RoomSettingPresenter presenter;

    RoomSettingCallback(RoomSettingPresenter roomSettingPresenter) {
        this.presenter = roomSettingPresenter;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        if (this.presenter.getMvpView() != null) {
            this.presenter.getMvpView().onRoomInfoUpdated(roomInfo);
        }
    }

    /**
     * The error code and message are dropped, so the view gets no signal on failure.
     */
    @Override
    public void onFail(int i, String str) {
    }
}
