/*
 * Callbacks the presenter uses to report whether a blacklist add or remove succeeded.
 */
package cn.com.bralavan.hayo.ui.im.avtivity;

import com.dratavan.xchat_android_library.base.MvpView;

public interface AddBlackListView extends MvpView {
    void onAddBlackListResult(boolean success);
    void onRemoveBlackListResult(boolean success);
}
