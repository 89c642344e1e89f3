package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room settings screen; queue and room errors are shown as its messages.
 */
public interface RoomOpView extends MvpView {

    void onRoomInfoUpdated(RoomInfo roomInfo);

    void onRoomInfoChanged(RoomInfo roomInfo);

    void closeActivity();

    void showToast(String msg);

    void showMessage(String msg);

    default void onQueueModeChanged() {
    }

    default void showQueueError(String error) {
        showToast(error);
    }

    default void showRoomError(String error) {
        showMessage(error);
    }
}
