package cn.com.bralavan.hayo.main.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The sign-in state of the main screen, as the main activity names it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface SignInView extends MvpView, cn.com.bralavan.hayo.mvp.roomview.SignInView {
}
