package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The home page, as its fragment names it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface NewMainFragmentView extends MvpView, cn.com.bralavan.hayo.mvp.view.NewMainFragmentView {
}
