/*
 * View callbacks for bills: show bill items together with a type and a start value, show an empty
 * state, or show an error text.
 */
package cn.com.bralavan.hayo.family.contract;

import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

/**
 * ================================================
 * 收支账单
 * ================================================
 */
public interface BillView extends MvpView {
    void showBills(List<VMBillItemInfo> bills, int type, int start);

    void showEmpty();

    void showBillError(String error);
}
