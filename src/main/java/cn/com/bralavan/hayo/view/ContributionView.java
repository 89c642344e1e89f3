package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room contribution ranking.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface ContributionView extends MvpView {

    default void showContributeList(Object arg0) {
    }

    default void showError(int arg0, String arg1) {
    }
}
