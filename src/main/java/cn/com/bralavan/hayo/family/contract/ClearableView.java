/*
 * MvpView with one extra callback asking the view to clear its data.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_library.base.MvpView;

public interface ClearableView extends MvpView {
    void clearData();

}
