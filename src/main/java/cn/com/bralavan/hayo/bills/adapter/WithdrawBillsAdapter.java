/*
 * Adapter for withdrawal records. Each content row shows the record time, the diamonds withdrawn
 * and the money received, formatted through localized strings from the item's withdraw info.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.IncomeInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {
    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        // Withdraw rows have their own layout as item type 2, and date rows come from the base
        // adapter.
        addItemType(2, R.layout.list_withdraw_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo incomeInfo = item.mWithdrawInfo;
        // Missing withdraw info leaves the row unbound.
        if (incomeInfo == null)
            return;
        helper.setText(R.id.tv_date, DateUtils.getDateTimeString(incomeInfo.getRecordTime()))
                .setText(R.id.tv_diamondNum, BasicConfig.INSTANCE.getString(R.string.cash_withdrawal_num, incomeInfo.getDiamondNum()))
                .setText(R.id.tv_money, BasicConfig.INSTANCE.getString(R.string.price_num, incomeInfo.getMoney()));
    }
}
