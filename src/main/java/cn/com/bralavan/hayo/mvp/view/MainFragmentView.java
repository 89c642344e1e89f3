package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The main rooms page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface MainFragmentView extends MvpView {
}
