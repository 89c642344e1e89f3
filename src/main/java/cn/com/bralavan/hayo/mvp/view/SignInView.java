package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_core.radish.signin.bean.SignDetailInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The sign-in state of the main screen.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface SignInView extends MvpView {

    default void showSignDetail(SignDetailInfo data) {
    }

    default void showSignError(String message) {
    }
}
