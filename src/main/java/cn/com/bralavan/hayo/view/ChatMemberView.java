/*
 * Online member page callbacks. The two defaults forward to the abstract success and failure
 * callbacks, so the screen implements only those.
 */
package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_core.room.bean.OnlineChatMember;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * The online member list of the party room, loaded page by page.
 */
public interface ChatMemberView extends MvpView {

    void onLoadOnlineUsersSuccess(List<OnlineChatMember> data, int page);

    void onLoadOnlineUsersFailed(String message, int page);

    default void onMemberPageLoaded(List<OnlineChatMember> newList, int page) {
        // The page number goes through unchanged alongside the list.
        onLoadOnlineUsersSuccess(newList, page);
    }

    default void onMemberPageFailed(String message, int page) {
        onLoadOnlineUsersFailed(message, page);
    }
}
