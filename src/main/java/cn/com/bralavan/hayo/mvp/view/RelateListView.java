package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The related rooms lists (recent, online, managed).
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface RelateListView extends MvpView {
}
