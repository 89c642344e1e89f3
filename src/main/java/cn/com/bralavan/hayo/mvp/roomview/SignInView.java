package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The sign-in state of the main screen, as its presenter names it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface SignInView extends MvpView, cn.com.bralavan.hayo.mvp.view.SignInView {

    default void showRoom(RoomInfo roomInfo) {
    }

    default void showSignDetail(SignDetailInfo data) {
    }

    default void showSignError(String message) {
    }
}
