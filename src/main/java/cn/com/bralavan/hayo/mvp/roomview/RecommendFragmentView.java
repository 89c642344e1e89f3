package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The recommended rooms page, as the fragment names it.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RecommendFragmentView extends MvpView, cn.com.bralavan.hayo.mvp.view.RecommendFragmentView {
}
