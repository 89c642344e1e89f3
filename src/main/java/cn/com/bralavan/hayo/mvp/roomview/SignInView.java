package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

/**
 * The main screen's sign-in and room state, as its presenter names it.
 */
public interface SignInView extends cn.com.bralavan.hayo.mvp.view.SignInView {

    /**
     * The room the user was in, reported when it is looked up again.
     */
    default void showRoom(RoomInfo roomInfo) {
    }
}
