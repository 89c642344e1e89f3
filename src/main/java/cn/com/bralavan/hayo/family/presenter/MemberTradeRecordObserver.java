package cn.com.bralavan.hayo.family.presenter;

import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.TradeMoneyRecord;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * One page of a member's currency records: page 1 replaces the lists, the months are appended (an empty
 * first page gets the picked month's header), the view is told, and the next request asks for the
 * following page.
 */
class MemberTradeRecordObserver implements SingleObserver<TradeMoneyRecord> {
    final FamilyMemberCurrencyPresenter presenter;
    /**
     * The picked month (epoch milliseconds as text).
     */
    final String timeString;

    MemberTradeRecordObserver(FamilyMemberCurrencyPresenter presenter, String timeString) {
        this.presenter = presenter;
        this.timeString = timeString;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(TradeMoneyRecord tradeMoneyRecord) {
        presenter.loading = false;
        if (presenter.pageNo == 1) {
            presenter.monthlyRecords.clear();
            presenter.billItems.clear();
        }
        int totalCount = 0;
        for (MonthlyRecord record : tradeMoneyRecord.getRecordMonVos()) {
            totalCount += record.getList().size();
        }
        if (tradeMoneyRecord.getRecordMonVos().size() > 0) {
            FamilyMemberCurrencyPresenter.access$4400(presenter, tradeMoneyRecord.getRecordMonVos());
        }
        if (presenter.pageNo == 1 && presenter.billItems.isEmpty()) {
            presenter.addEmptyMonthHeader(Long.parseLong(timeString));
        }
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showBills(presenter.billItems, presenter.pageNo, totalCount);
        }
        ++presenter.pageNo;
    }

    @Override
    public void onError(Throwable e) {
        presenter.loading = false;
        if (presenter.getMvpView() != null) {
            presenter.getMvpView().showBillError(e.getMessage());
        }
    }
}
