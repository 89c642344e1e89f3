/*
 * Applies one page of currency trade records to FamilyCurrencyPresenter and shows the updated
 * rows. On page 1 it first clears monthlyRecords and billItems, hands a non-empty page to
 * appendRecords, and then advances page. timeString is the month used for the placeholder when
 * page 1 yields no rows. An error clears loading and shows the message without changing page.
 */
package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class TradeRecordObserver implements SingleObserver<TradeMoneyRecord> {
    final FamilyCurrencyPresenter presenter;
    final String timeString;

    TradeRecordObserver(FamilyCurrencyPresenter presenter, String timeString) {
        this.presenter = presenter;
        this.timeString = timeString;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(TradeMoneyRecord tradeMoneyRecord) {
        presenter.loading = false;
        if (presenter.page == 1) {
            presenter.monthlyRecords.clear();
            presenter.billItems.clear();
        }
        if (tradeMoneyRecord.getRecordMonVos().size() > 0)
            presenter.appendRecords(tradeMoneyRecord.getRecordMonVos());

        // totalCount adds up the items across the page's months, so two months of 3 and 5 items
        // give 8. It is passed to showBills.
        int totalCount = 0;
        for (MonthlyRecord record : tradeMoneyRecord.getRecordMonVos()) {
            totalCount += record.getList().size();
        }
        // timeString must parse as a long here, or parseLong throws.
        if (presenter.page == 1 && presenter.billItems.isEmpty())//第一页，且item为空时，说明没有数据,添加一个空的月份数据
            presenter.addFooterItem(Long.parseLong(timeString));
        presenter.getMvpView().showBills(presenter.billItems, presenter.page, totalCount);
        ++presenter.page;
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;
        presenter.getMvpView().showBillError(e.getMessage());
    }
}
