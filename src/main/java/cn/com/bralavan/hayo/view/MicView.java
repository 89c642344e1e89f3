package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The mics of the party room.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface MicView extends MvpView {

    default void onMessageSent() {
    }

    default void onMicDown() {
    }

    default void onMissionReported() {
    }

    default void onQueueRefreshed() {
    }

    default void showDragonUpMicConfirm(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
    }

    default void showKtvUpMicConfirm(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
    }

    default void showMicOperationDialog(Object arg0, int micPosition, long targetUserId) {
    }
}
