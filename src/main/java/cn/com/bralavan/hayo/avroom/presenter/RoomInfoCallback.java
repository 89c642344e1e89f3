/*
 * Passes a refreshed room info to the presenter's view when one is attached. Failures are dropped,
 * with no view call and no log.
 */
package cn.com.bralavan.hayo.avroom.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.http.callback.RequestCallback;

class RoomInfoCallback implements RequestCallback<RoomInfo> {
    final AvRoomPresenter presenter;

    RoomInfoCallback(AvRoomPresenter statisticPresenter) {
        presenter = statisticPresenter;
    }

    @Override
    public void onSuccess(RoomInfo roomInfo) {
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().onRoomInfoUpdate(roomInfo);
        }
    }

    @Override
    public void onFail(int i, String s) {
    }
}
