package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The gift income bill page.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface GiftIncomeView extends MvpView {

    default void showData(Object arg0) {
    }

    default void showError(String arg0) {
    }
}
