package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import java.util.List;

/**
 * The online members to invite.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface OnlineMemberView extends MvpView {

    void onMembersLoaded(List<ChatRoomMember> members, int page);

    default void onMembersLoadFailed(String arg0, Object arg1) {
    }
}
