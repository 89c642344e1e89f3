package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import java.util.List;

/**
 * The room blacklist.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface ChatRoomMemberView extends MvpView {

    void onBlackListChangeFailed(int code, String errMsg, boolean requestType);

    void onBlackListChanged(ChatRoomMember roomMember, boolean exitType);

    default void onBlackListLoadFailed() {
    }

    default void onBlackListLoaded(List<ChatRoomMember> list) {
    }
}
