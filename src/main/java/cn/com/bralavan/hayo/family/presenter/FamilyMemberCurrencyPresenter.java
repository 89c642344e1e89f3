/*
 * Builds a member's currency bill list for a BillView, one page of 20 monthly records at a time.
 * refresh and loadBills both go through requestBillPage, which refuses a new call while loading is
 * set and hands the response to MemberTradeRecordObserver. access$4400 passes a page's records to
 * appendRecords. appendRecords keeps two parallel forms of the data: monthlyRecords as received,
 * and billItems as a flat list of type 1 month headers and type 2 transaction rows. When a page's
 * first month is the same as the last stored month, it merges the two. addEmptyMonthHeader appends
 * a zero-total header and a type 3 row.
 */
package cn.com.bralavan.hayo.family.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpPresenter;
import cn.com.bralavan.hayo.family.contract.BillView;

import com.dratavan.xchat_android_core.family.bean.BillDateDivInfo;
import com.dratavan.xchat_android_core.family.bean.TransactionRecordInfo;
import com.dratavan.xchat_android_core.family.bean.VMBillItemInfo;
import com.dratavan.xchat_android_core.family.bean.response.moneyManagement.MonthlyRecord;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_library.base.PresenterEvent;
import com.dratavan.xchat_android_library.utils.ListUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 家族成员财富流水
 */

public class FamilyMemberCurrencyPresenter extends BaseMvpPresenter<BillView> {

    /**
     * Holds the months received so far, in page order. The last entry is the one a following
     * page's first month may be merged into.
     */
    List<MonthlyRecord> monthlyRecords = new ArrayList<>();
    /**
     * Holds the flat rows built from the records: type 1 is a month header, type 2 a transaction
     * row, and type 3 the row from addEmptyMonthHeader. getBillItems returns this same list, not a
     * copy.
     */
    List<VMBillItemInfo> billItems = new ArrayList<>();
    /**
     * This is the page loadBills sends. requestBillPage overwrites it with each page it asks for.
     */
    int pageNo = 1;
    boolean loading = false;

    /**
     * Month headers are formatted as year/month and rows as month/day plus time. Both formats take
     * epoch-millisecond values through new Date(long).
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);

    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    public void refresh(@NonNull String uid, String actionId) {
        // Asks for page 1 through the same guarded path that loadBills uses.
        requestBillPage(uid, actionId, 1);
    }

    /**
     * Static entry that reaches the private appendRecords and forwards the list to it as given.
     */
    static void access$4400(FamilyMemberCurrencyPresenter presenter, List list) {
        presenter.appendRecords(list);
    }

    public List<VMBillItemInfo> getBillItems() {
        return billItems;
    }

    /**
     * 加载更多
     */
    public void loadBills(@NonNull String uid, String actionId) {
        requestBillPage(uid, actionId, pageNo);
    }

    /**
     * 请求一页数据
     *
     * @param pageNo 页号
     */
    private void requestBillPage(@NonNull String uid, String actionId, int pageNo) {
        // A call made while a request is in flight starts nothing. It only shows the waiting
        // string, or does nothing at all when no view is attached.
        if (loading) {
            if (getMvpView() == null) {
                return;
            }

            getMvpView().showBillError(BasicConfig.INSTANCE.getString(R.string.loading_and_waiting));
            return;
        }

        // The page and the flag are set before subscribing, so a repeated call during the request
        // hits the guard above.
        this.pageNo = pageNo;
        loading = true;
        // The page size is fixed at 20, and both numbers are sent as strings. The request is
        // disposed when the presenter receives DESTROY.
        FamilyModel.Instance().loadFamilyMemberBillRecordList(actionId, String.valueOf(this.pageNo), String.valueOf(20), uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new MemberTradeRecordObserver(this, uid));
    }

    @NonNull
    private void appendRecords(List<MonthlyRecord> records) {
        if (ListUtils.isListEmpty(records)) {
            return;
        }

        // The first page stores every month as it is. Later pages may continue the month the
        // previous page ended in.
        if (monthlyRecords.size() == 0) {
            monthlyRecords.addAll(records);
        } else {
            MonthlyRecord originalRecord = monthlyRecords.get(monthlyRecords.size() - 1);

            // The last stored month and the page's first month are compared by their getMonth
            // values. Example: stored month M has 3 items, and the new page brings M with 2 items,
            // then N with 4. Stored M gains the 2 items and 2 rows with no new header. N then gets
            // a header and 4 rows.
            if (originalRecord.getMonth() == records.get(0).getMonth()) {
                // remove(0) changes the caller's list in place, so the merged month is not built
                // again by the loop below.
                MonthlyRecord newRecord = records.remove(0);
                originalRecord.getList().addAll(newRecord.getList());

                // Rows are built only for the merged month's new items. They go after the rows
                // already shown for that month and use the stored month's currency name.
                for (MonthlyRecord.RecordItem recordItem : newRecord.getList()) {
                    VMBillItemInfo<TransactionRecordInfo> item = new VMBillItemInfo<>(2); // IS BillItem
                    TransactionRecordInfo data = new TransactionRecordInfo();
                    data.setAvatar(recordItem.getAvatar());
                    data.setTitle(recordItem.getTitle());
                    data.setData(recordItem.getAmount());
                    data.setDate(dateTimeFormat.format(new Date(recordItem.getTime())));
                    data.setDesc("[" + recordItem.getSource() + "]");
                    data.setMoneyName(originalRecord.getMoneyName());//货币名称
                    item.setData(data);
                    billItems.add(item);
                }
            }

            // What is left of records, without the merged month, is appended.
            monthlyRecords.addAll(records);
        }

        // Each remaining month yields one header carrying its income and cost, followed by one row
        // per item in the order received.
        for (MonthlyRecord record : records) {
            VMBillItemInfo<BillDateDivInfo> datePart = new VMBillItemInfo<>(1);        // IS DateDiv
            BillDateDivInfo data = new BillDateDivInfo();
            data.setMoneyName(record.getMoneyName());
            data.setDate(monthFormat.format(new Date(record.getMonth())));
            data.setIncome(record.getIncome());
            data.setExpend(record.getCost());
            datePart.setData(data);
            billItems.add(datePart);

            for (MonthlyRecord.RecordItem recordItem : record.getList()) {
                VMBillItemInfo<TransactionRecordInfo> item = new VMBillItemInfo<>(2); // IS BillItem
                TransactionRecordInfo data2 = new TransactionRecordInfo();
                data2.setAvatar(recordItem.getAvatar());
                data2.setTitle(recordItem.getTitle());
                data2.setData(recordItem.getAmount());
                data2.setDate(dateTimeFormat.format(new Date(recordItem.getTime())));
                data2.setDesc("[" + recordItem.getSource() + "]");
                data2.setMoneyName(record.getMoneyName());//货币名称
                item.setData(data2);
                billItems.add(item);
            }
        }
    }


    /**
     * Adds a header for curMonth with zero income and expenditure, followed by a type 3 row that
     * carries no data. The currency name comes from the user's own family and stays unset when
     * FamilyModel has none.
     */
    public void addEmptyMonthHeader(long curMonth) {
        VMBillItemInfo<BillDateDivInfo> datePart = new VMBillItemInfo<>(1);        // IS DateDiv
        BillDateDivInfo data = new BillDateDivInfo();
        if (FamilyModel.Instance().getMyFamily() != null)
            data.setMoneyName(FamilyModel.Instance().getMyFamily().getMoneyName());
        data.setDate(monthFormat.format(new Date(curMonth)));
        data.setIncome(0.0);
        data.setExpend(0.0);
        datePart.setData(data);
        billItems.add(datePart);

        VMBillItemInfo<TransactionRecordInfo> emptyItem = new VMBillItemInfo<>(3);
        billItems.add(emptyItem);
    }

}
