package cn.com.bralavan.hayo.mvp.roomview;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The global rooms page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface GlobalView extends MvpView {

    /**
     * Stands in for a detached screen, so late results go nowhere.
     */
    class EmptyView implements GlobalView {
    }
}
