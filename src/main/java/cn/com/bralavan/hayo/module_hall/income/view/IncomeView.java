/*
 * Screen callbacks for the hall income total: IncomeCallback calls showIncomeTotal on success and
 * showTotalError with the failure message.
 */
package cn.com.bralavan.hayo.module_hall.income.view;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;
import com.dratavan.xchat_android_library.base.MvpView;

public interface IncomeView extends MvpView {

    /**
     * 显示汇总的明细
     */
    void showIncomeTotal(IncomeTotalInfo incomeTotalInfo);

    /**
     * 显示汇总的错误信息
     */
    void showTotalError(String message);
}
