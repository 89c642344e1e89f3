/*
 * Callbacks of the room manager list screen. The defaults map the presenter's load and change
 * results onto the abstract callbacks.
 */
package cn.com.bralavan.hayo.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The room manager list.
 */
public interface ChatMemberListView extends MvpView {

    void onNetworkError();

    void onAdminsLoaded(List<ChatRoomMember> members);

    void onAdminUpdated(int code, String account);

    void onAdminRemoved(String reason, String details, String account);

    default void onManagerListLoaded(List<ChatRoomMember> list) {
        onAdminsLoaded(list);
    }

    default void onManagerListLoadFailed() {
        onNetworkError();
    }

    /**
     * A failed manager change is dropped unless the screen overrides this.
     */
    default void onManagerChangeFailed(int code, String error) {
    }

    default void onManagerChangeSuccess(String reason, String details, String account) {
        // A successful change is reported as a removal, with reason, details and account passed
        // through unchanged.
        onAdminRemoved(reason, details, account);
    }
}
