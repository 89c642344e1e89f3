package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The discover page, as its fragment names it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface FindView extends MvpView, cn.com.bralavan.hayo.mvp.roomview.FindView {
}
