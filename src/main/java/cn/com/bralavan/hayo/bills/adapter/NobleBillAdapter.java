/*
 * Adapter for noble bills that reuses the charge bill row layout, filling its gold, money and time
 * views from the item's noble bill info.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class NobleBillAdapter extends BillBaseAdapter {

    public NobleBillAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.list_charge_bills_item);
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        NobleBillListInfo.NobleBillInfo info = item.nobleBillInfo;
        if (info == null)
            return;
        // Both text values come preformatted from the info object, and only the record time is
        // formatted here.
        helper.setText(R.id.tv_gold, info.getOptStr())
                .setText(R.id.tv_money, info.getPayStr())
                .setText(R.id.tv_charge_time, DateUtils.getDateTimeString(info.getRecordTime()));
    }
}
