/*
 * A presenter with no members of its own, binding BaseMvpPresenter to BillGiftIncomeGroupView.
 */
package cn.com.bralavan.hayo.bills.presenter;

import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.bills.view.BillGiftIncomeGroupView;

public class BillGiftIncomeGroupPresenter extends BaseMvpPresenter<BillGiftIncomeGroupView> {
}
