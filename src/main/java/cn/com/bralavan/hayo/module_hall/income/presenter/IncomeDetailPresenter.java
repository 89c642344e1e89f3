/*
 * Starts the gift-detail request for one member and routes the outcome to IncomeDetailView through
 * IncomeDetailCallback.
 */
package cn.com.bralavan.hayo.module_hall.income.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.hall.HallManager;
import cn.com.bralavan.hayo.module_hall.income.view.IncomeDetailView;

import com.dratavan.xchat_android_core.module_hall.income.IncomeModel;

public class IncomeDetailPresenter extends BaseMvpPresenter<IncomeDetailView> {

    /**
     * 加载礼物明细列表
     */
    public void loadIncomeDetail(long erbanNo, String startDate, String endDate) {
        // The hall ID comes from HallManager at call time, and the date strings are passed on
        // unchanged. compose(bindToLifecycle()) ties the request to this presenter's lifecycle
        // before subscribing.
        IncomeModel.get()
                .incomeDetail(erbanNo, HallManager.getInstance().getHallId2(), startDate, endDate)
                .compose(bindToLifecycle())
                .subscribe(new IncomeDetailCallback(this));
    }
}
