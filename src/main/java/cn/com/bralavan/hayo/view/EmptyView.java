package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * A screen that shows nothing from its presenter (creating a PK).
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface EmptyView extends MvpView {
}
