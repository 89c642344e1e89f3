package cn.com.bralavan.hayo.bills.view;

import com.dratavan.xchat_android_core.bills.bean.ExpendListInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The page of gifts sent: one page of the bill, or why it failed.
 */
public interface ExpendView extends MvpView {
    void showExpendList(ExpendListInfo expendList);

    void showError(String errorMsg);
}
