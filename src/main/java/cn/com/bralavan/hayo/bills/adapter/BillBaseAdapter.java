/*
 * Shared base for the bill list adapters. Each row is either a date title row, registered here as
 * item type 1, or a content row of type 2 whose layout and binding a subclass supplies. convert
 * routes by type: it fills the date itself and hands content rows to convertContent.
 */
package cn.com.bralavan.hayo.bills.adapter;

import cn.com.bralavan.hayo.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {

    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(1, R.layout.list_income_gift_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        if (item == null) {
            return;
        }
        // 1: date title row, 2: bill content row
        switch (item.getItemType()) {
            case 1:
                // item.time must parse as a long, or parseLong throws NumberFormatException.
                helper.setText(R.id.tv_date, DateUtils.getDateString(Long.parseLong(item.time), "yyyy-MM-dd"));
                break;
            case 2:
                convertContent(helper, item);
                break;
        }
    }

    public abstract void convertContent(BaseViewHolder helper, BillItemEntity item);

}
