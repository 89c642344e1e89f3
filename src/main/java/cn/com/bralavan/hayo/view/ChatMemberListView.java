package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import java.util.List;

/**
 * The room manager list.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface ChatMemberListView extends MvpView {

    default void onManagerChangeFailed(int i, String str) {
    }

    default void onManagerChangeSuccess(String str, String str2, Object arg2) {
    }

    default void onManagerListLoadFailed() {
    }

    default void onManagerListLoaded(List<ChatRoomMember> list) {
    }
}
