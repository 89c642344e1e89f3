/*
 * Base for withdrawal red packet adapters. It binds the packet number and creation time from the
 * item's red packet info into content rows.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class WithdrawRedBillsAdapter extends BillBaseAdapter {

    /**
     * Starts with no data list and, unlike the sibling adapters, registers no layout for type 2
     * content rows here.
     */
    protected WithdrawRedBillsAdapter() {
        super(null);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo redBagInfo = item.mRedBagInfo;
        if (redBagInfo == null)
            return;
        helper.setText(R.id.tv_diamondNum, BasicConfig.INSTANCE.getString(R.string.cash_withdrawal_gold_num, redBagInfo.getPacketNum()))
                .setText(R.id.tv_date, DateUtils.getDateTimeString(redBagInfo.getCreateTime()));
    }
}
