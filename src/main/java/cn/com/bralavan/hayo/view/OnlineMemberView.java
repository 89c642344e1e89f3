/*
 * Invite list callbacks with two abstract load results, one for chat room members and one for
 * online members, each carrying its page.
 */
package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The online members a user can invite, loaded page by page.
 */
public interface OnlineMemberView extends MvpView {

    void onMembersLoaded(List<ChatRoomMember> members, int page);

    void onOnlineMembersLoaded(List<OnlineChatMember> members, int page);

    void onLoadError(String msg, int page);

    /**
     * A failure is forwarded to onLoadError with its message and page unchanged.
     */
    default void onMembersLoadFailed(String message, int page) {
        onLoadError(message, page);
    }
}
