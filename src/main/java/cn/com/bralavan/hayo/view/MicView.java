package cn.com.bralavan.hayo.view;

import cn.com.bralavan.hayo.avroom.widget.PKBoardView;

import com.dratavan.xchat_android_core.bean.RoomMicInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The mics of the party room. The party presenter's results reach the screen's own callbacks
 * through the default methods: a sent message clears the input, a refreshed queue redraws the
 * mics, a reported mission updates the mentoring view, a mic tap opens its options.
 */
public interface MicView extends MvpView {

    void onKickMic();

    void clearInput();

    void updateMentoringView();

    void refreshMicAdapter();

    void onPkMatchConfirm(int micPosition, String nick, boolean matching, RoomInfo roomInfo);

    void showMicOptions(RoomMicInfo roomMicInfo, int position, long uid);

    void onStartPkClick(PKBoardView.TimerCallback callback);

    void showChangeMicDialog(int position, String account, boolean fromQueue, RoomInfo roomInfo);

    default void onMessageSent() {
        clearInput();
    }

    default void onQueueRefreshed() {
        refreshMicAdapter();
    }

    default void onMissionReported() {
        updateMentoringView();
    }

    default void onMicDown() {
    }

    default void showMicOperationDialog(RoomMicInfo roomMicInfo, int micPosition, long targetUserId) {
        showMicOptions(roomMicInfo, micPosition, targetUserId);
    }

    /** A started dragon asks first: onPkMatchConfirm's OK clears the dragon bar, then seats. */
    default void showDragonUpMicConfirm(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
        onPkMatchConfirm(micPosition, account, isInvite, roomInfo);
    }

    /** KTV with the owner seated asks first: showChangeMicDialog's OK drops the user's songs, then seats. */
    default void showKtvUpMicConfirm(int micPosition, String account, boolean isInvite, RoomInfo roomInfo) {
        showChangeMicDialog(micPosition, account, isInvite, roomInfo);
    }
}
