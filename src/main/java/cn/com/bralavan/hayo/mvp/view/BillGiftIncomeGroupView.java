package cn.com.bralavan.hayo.mvp.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The gift income page of a group.
 * Callbacks the screen does not implement default to doing nothing.
 */
public interface BillGiftIncomeGroupView extends MvpView {
}
