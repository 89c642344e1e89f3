/*
 * Adapter for charge records. Content rows show the gold amount through a localized format, the
 * money display string and the record time, all taken from the item's charge expend info.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.ExpendInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        // Type 2 content rows use the charge bill layout, and type 1 date rows come from the base
        // class.
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo info = item.mChargeExpendInfo;
        // A row without charge info stays unbound.
        if (info == null)
            return;
        helper.setText(R.id.tv_gold, BasicConfig.INSTANCE.getString(R.string.charge_num_gold, String.valueOf(info.getGoldNum())))
                .setText(R.id.tv_money, info.getShowStr())
                .setText(R.id.tv_charge_time, DateUtils.getDateTimeString(info.getRecordTime()));
    }
}
