/*
 * Callbacks through which IncomeDetailPresenter, via IncomeDetailCallback, delivers a member's
 * gift income list or a failure message to the screen.
 */
package cn.com.bralavan.hayo.module_hall.income.view;

import com.dratavan.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;
import com.dratavan.xchat_android_library.base.MvpView;

import java.util.List;

public interface IncomeDetailView extends MvpView {

    /**
     * 显示礼物明细列表
     */
    void showGiftList(List<IncomeGiftInfo> incomeGiftInfos);

    /**
     * 显示错误信息
     */
    void showError(String message);
}
