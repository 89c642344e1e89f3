package cn.com.bralavan.hayo.bills.view;

import com.dratavan.xchat_android_core.bills.bean.IncomeListInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The page of gifts received: one page of the bill, or why it failed.
 */
public interface GiftIncomeView extends MvpView, ScrollableFragment {
    void showIncomeList(IncomeListInfo incomeList);

    void showError(String errorMsg);
}
