package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * A plain list screen (PK records).
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface PlainView extends MvpView {
}
