/*
 * Adapter for red packet records that reuses the charge bill row layout. The type string goes in
 * the gold view, the packet number goes through a price format in the money view, and the creation
 * time is shown too.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RedBagInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.util.List;

public class RedBagBillsAdapter extends BillBaseAdapter {

    public RedBagBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RedBagInfo info = item.mRedBagInfo;
        // A row without red packet info is not bound.
        if (info == null)
            return;
        helper.setText(R.id.tv_gold, info.getTypeStr())
                .setText(R.id.tv_money, BasicConfig.INSTANCE.getString(R.string.price_num, info.getPacketNum()))
                .setText(R.id.tv_charge_time, DateUtils.getDateTimeString(info.getCreateTime()));
    }
}
