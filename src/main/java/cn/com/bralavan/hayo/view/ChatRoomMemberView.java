/*
 * Blacklist screen callbacks. Load results come through the defaults into the general member-list
 * callbacks, while blacklist changes go straight to the abstract ones.
 */
package cn.com.bralavan.hayo.view;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The room blacklist.
 */
public interface ChatRoomMemberView extends MvpView {

    void onBlackListChangeFailed(int code, String errMsg, boolean requestType);

    void onBlackListChanged(ChatRoomMember roomMember, boolean exitType);

    void onMemberListLoaded(List<ChatRoomMember> list);

    void onMemberListLoadFailed();

    default void onBlackListLoaded(List<ChatRoomMember> list) {
        // A loaded blacklist is shown through the same callback as any member list.
        onMemberListLoaded(list);
    }

    default void onBlackListLoadFailed() {
        onMemberListLoadFailed();
    }
}
