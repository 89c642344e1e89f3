package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The popular rooms page, as the fragments name it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface PopularFragmentView extends MvpView, cn.com.bralavan.hayo.mvp.view.PopularFragmentView {
}
