package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The main screen's sign-in and room state: the day's sign-in detail, notices, and leaving the
 * room it had minimised.
 */
public interface SignInView extends MvpView {

    void onSignDetailLoaded(SignDetailInfo signDetailInfo);

    void onNoticeReceived(String notice);

    void onRoomLeft(RoomInfo roomInfo);

    default void showSignDetail(SignDetailInfo data) {
        onSignDetailLoaded(data);
    }

    default void showSignError(String message) {
    }
}
