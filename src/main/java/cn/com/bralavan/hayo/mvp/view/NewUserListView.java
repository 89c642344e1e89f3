package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The list of new users.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface NewUserListView extends MvpView {
}
