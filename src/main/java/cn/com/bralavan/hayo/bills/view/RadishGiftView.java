package cn.com.bralavan.hayo.bills.view;

import com.dratavan.xchat_android_core.bills.bean.RadishGiftListInfo;
import com.dratavan.xchat_android_library.base.MvpView;

/**
 * The page of radish gifts: one page of the bill, or why it failed.
 */
public interface RadishGiftView extends MvpView, ScrollableFragment {
    void showRadishGiftList(RadishGiftListInfo radishGiftListInfo);

    void showError(String errorMsg);
}
