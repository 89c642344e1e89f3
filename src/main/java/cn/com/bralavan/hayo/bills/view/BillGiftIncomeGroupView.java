package cn.com.bralavan.hayo.bills.view;

import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The screen holding the gift income pages; it gets nothing from its presenter.
 */
public interface BillGiftIncomeGroupView extends MvpView {
}
