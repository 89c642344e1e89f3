package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * A tab of the discover page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface FindTabView extends MvpView {
}
