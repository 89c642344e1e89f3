/*
 * Callback tied to a list index. On success it asks the main fragment presenter to request room
 * info for that index again; on failure it shows the error.
 */
package cn.com.bralavan.hayo.home.presenter;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.net.http.callback.CallBack;

class MainRoomIndexCallback implements CallBack<RoomInfo> {

    final MainFragmentPresenter owner;
    /**
     * Index handed back to requestRoomInfo, fixed when the callback is built.
     */
    final int index;

    MainRoomIndexCallback(MainFragmentPresenter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onSuccess(RoomInfo data) {
        // The returned room is ignored, and only the stored index is used to start a new request.
        owner.requestRoomInfo(index);
    }

    @Override
    public void onFail(int error, String message) {
        // Uses the same fixed value 3 as the other room callbacks, and drops the error code.
        owner.getMvpView().showError(3, message);
    }
}
