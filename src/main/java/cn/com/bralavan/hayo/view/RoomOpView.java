package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room settings.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RoomOpView extends MvpView {

    void onRoomInfoUpdated(RoomInfo roomInfo);

    default void onQueueModeChanged() {
    }

    default void showQueueError(String arg0) {
    }

    default void showRoomError(String arg0) {
    }
}
