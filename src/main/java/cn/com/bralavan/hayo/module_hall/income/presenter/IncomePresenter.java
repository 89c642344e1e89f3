/*
 * Requests the hall's total income for a time range and hands the result to IncomeView through
 * IncomeCallback.
 */
package cn.com.bralavan.hayo.module_hall.income.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeView;

import com.dratavan.xchat_android_core.module_hall.income.IncomeModel;

public class IncomePresenter extends BaseMvpPresenter<IncomeView> {


    /**
     * 请求汇总收益
     */
    public void loadIncomeTotal(String startTime, String endTime) {
        // Uses the HallManager hall ID current at call time, and binds the request to this
        // presenter's lifecycle before subscribing.
        IncomeModel.get()
                .incomeTotal(HallManager.getInstance().getHallId2(), startTime, endTime)
                .compose(bindToLifecycle())
                .subscribe(new IncomeCallback(this));
    }

}
