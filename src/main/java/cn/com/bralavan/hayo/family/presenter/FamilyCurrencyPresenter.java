/*
 * Builds a family member's bill history as a flat list of view items. loadRecords fetches one page
 * of monthly records, TradeRecordObserver (given this presenter) handles the result, and
 * appendRecords turns each month into a header item followed by one item per transaction. The
 * page, the loading flag and both lists persist between calls, so records build up page after
 * page. A currency-update subscription lives from onCreatePresenter to onDestroyPresenter, and the
 * summary and contribution requests come back as Singles bound to the destroy event.
 */
package cn.com.bralavan.hayo.family.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.BillView;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.FamilyMoneyManagementInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.event.FamilyCurrencyUpdateEvent;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.rxbus.RxBusUtils;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FamilyCurrencyPresenter extends BaseMvpPresenter<BillView> {
    /**
     * Months received so far, in arrival order; appendRecords compares its last entry with each
     * new batch to merge a month that spans two pages.
     */
    List<MonthlyRecord> monthlyRecords = new ArrayList<>();
    /**
     * Flattened adapter items: view type 1 is a month header holding BillDateDivInfo, type 2 is
     * one transaction row, and addFooterItem appends a type 3 entry.
     */
    List<VMBillItemInfo> billItems = new ArrayList<>();
    FamilyMoneyManagementInfo summary;
    int page = 1;
    boolean loading = false;
    private CompositeDisposable disposable;
    /**
     * Both formatters take epoch-millisecond values through new Date(long): monthFormat for header
     * months, dateTimeFormat for each transaction's time.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());

    public FamilyCurrencyPresenter() {
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // The CompositeDisposable must exist before bindCurrencyUpdates runs, because the RxBus
        // subscription is added to it.
        disposable = new CompositeDisposable();
        bindCurrencyUpdates();
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // Disposing here ends the currency-update subscription. Nulling the field makes a repeated
        // destroy a no-op.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void bindCurrencyUpdates() {
        RxBusUtils.subscribe(FamilyCurrencyUpdateEvent.class, disposable, new FamilyCurrencyUpdateObserver(this));
    }

    public Single<FamilyMoneyManagementInfo> loadFamilySummary() {
        return FamilyModel.Instance()
                .loadFamilyBillSummary()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .flatMap(new FamilyMoneyManagementMapper(this));
    }

    /**
     * Returns the field as it stands; it starts as null and holds whatever was last assigned to
     * it.
     */
    public FamilyMoneyManagementInfo getSummary() {
        return summary;
    }

    /**
     * Only the page number is reset here; monthlyRecords and billItems keep their contents.
     */
    public void refreshRecords(@NonNull String type) {
        loadRecords(type, 1);
    }

    public void loadMoreRecords(@NonNull String type) {
        // Requests the current value of page. This method does not advance it.
        loadRecords(type, page);
    }

    private void loadRecords(@NonNull String type, int nextPage) {
        long uid = AuthModel.get().getCurrentUid();

        // A uid of zero or below stops the request before anything is sent, and the view shows
        // no_uid_found.
        if (uid <= 0) {
            if (getMvpView() != null) {
                getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.no_uid_found));
            }
            return;
        }

        if (loading) {
            if (getMvpView() != null) {
                getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            }
            return;
        }

        // page and loading are set before the request goes out, so a second call made before the
        // response arrives hits the loading check above.
        this.page = nextPage;
        loading = true;
        FamilyModel.Instance()
                .loadFamilyMemberBillRecordList(
                        String.valueOf(uid),
                        String.valueOf(page),
                        String.valueOf(20),
                        type
                )
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new TradeRecordObserver(this, type));
    }

    @NonNull
    void appendRecords(List<MonthlyRecord> items) {
        if (ListUtils.isListEmpty(items)) {
            return;
        }
        // The batch is copied so that removing its first month below leaves the caller's list
        // untouched.
        List<MonthlyRecord> records = new ArrayList(items);

        if (monthlyRecords.size() == 0) {
            monthlyRecords.addAll(records);
        } else {
            MonthlyRecord lastMonthRecord = monthlyRecords.get(monthlyRecords.size() - 1);
            // Example: stored months [A, B] and incoming [B', C], where B' has the same month
            // value as B. B' is removed from the batch, its items join B's list, and rows are
            // added for them under B's existing header. Only C then gets a new header.
            if (lastMonthRecord.getMonth() == records.get(0).getMonth()) {
                //如果本次第一个月份与上次最后一个月份相同，则移除本次的第一个月份，把它的数据合并到上次的最后一个月份中
                MonthlyRecord preRecord = records.remove(0);
                lastMonthRecord.getList().addAll(preRecord.getList());
                for (MonthlyRecord.RecordItem item : preRecord.getList()) {
                    VMBillItemInfo<TransactionRecordInfo> data2 = new VMBillItemInfo<>(2);
                    TransactionRecordInfo transactionRecord = new TransactionRecordInfo();
                    transactionRecord.setAvatar(item.getAvatar());
                    transactionRecord.setTitle(item.getTitle());
                    transactionRecord.setData(item.getAmount());
                    transactionRecord.setDate(dateTimeFormat.format(new Date(item.getTime())));
                    transactionRecord.setDesc("[" + item.getSource() + "]");
                    // Merged rows take their currency name from the stored month, not from the
                    // removed duplicate.
                    transactionRecord.setMoneyName(lastMonthRecord.getMoneyName());
                    transactionRecord.setType(item.getType());
                    transactionRecord.setUid(item.getUid());

                    data2.setData(transactionRecord);
                    billItems.add(data2);

                }
            }

            monthlyRecords.addAll(records);
        }
        // Runs over the batch after any merge, so a merged month never gets a second header.
        for (MonthlyRecord monthly : records) {
            VMBillItemInfo<BillDateDivInfo> data1 = new VMBillItemInfo<>(1);
            BillDateDivInfo dateDiv = new BillDateDivInfo();
            dateDiv.setMoneyName(monthly.getMoneyName());
            dateDiv.setDate(monthFormat.format(new Date(monthly.getMonth())));
            // Income comes from getIncome and expenditure from getCost of the same month record.
            dateDiv.setIncome(monthly.getIncome());
            dateDiv.setExpend(monthly.getCost());
            data1.setData(dateDiv);
            billItems.add(data1);

            for (MonthlyRecord.RecordItem item : monthly.getList()) {
                VMBillItemInfo<TransactionRecordInfo> data2 = new VMBillItemInfo<>(2);
                TransactionRecordInfo transactionRecord = new TransactionRecordInfo();
                transactionRecord.setAvatar(item.getAvatar());
                transactionRecord.setTitle(item.getTitle());
                transactionRecord.setData(item.getAmount());
                transactionRecord.setDate(dateTimeFormat.format(new Date(item.getTime())));
                // The source is wrapped in square brackets; a source "gift" becomes "[gift]".
                transactionRecord.setDesc("[" + item.getSource() + "]");
                transactionRecord.setMoneyName(monthly.getMoneyName());
                transactionRecord.setType(item.getType());
                transactionRecord.setUid(item.getUid());

                data2.setData(transactionRecord);
                billItems.add(data2);
            }
        }

    }

    /**
     * Appends one type 3 entry with no data to the end of billItems, after any headers and rows
     * already there.
     */
    public void addFooterItem(long time) {
        VMBillItemInfo<Long> data3 = new VMBillItemInfo<>(1);
        VMBillItemInfo<Long> data = new VMBillItemInfo<>(3);
        billItems.add(data);
    }

    /**
     * Passes the amount straight to the family model; the request is cut off when the presenter is
     * destroyed.
     */
    public Single<String> contributeCurrency2(double amount) {
        return FamilyModel.Instance()
                .contributeCurrency(amount)
                .compose(bindUntilEvent(PresenterEvent.DESTROY));
    }
}
