package cn.com.bralavan.hayo.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The room charm ranking.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface ContributorView extends MvpView {

    default void onRankingsLoadFailed(String arg0) {
    }

    default void onRankingsLoaded(Object arg0) {
    }
}
