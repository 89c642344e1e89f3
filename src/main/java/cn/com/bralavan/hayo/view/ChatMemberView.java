package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room member list of the party room.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface ChatMemberView extends MvpView {

    default void onMemberPageFailed(String arg0, int page) {
    }

    default void onMemberPageLoaded(Object newList, int page) {
    }
}
