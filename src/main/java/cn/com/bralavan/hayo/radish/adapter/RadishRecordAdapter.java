/*
 * List adapter for bill items that carry radish records. Item type 2 uses the item_radish_record
 * layout, and each row shows the record's description, time of day and amount. The amount colour
 * depends on the record type given at construction.
 */
package cn.com.bralavan.hayo.radish.adapter;

import android.support.v4.content.ContextCompat;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.bills.adapter.BillBaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.bills.bean.RadishRecordInfo;
import com.dratavan.xchat_android_library.utils.DateUtils;

import java.util.List;

public class RadishRecordAdapter extends BillBaseAdapter {
    private byte recordType;

    public RadishRecordAdapter(List<BillItemEntity> data, byte recordType) {
        super(data);
        // Registers a row layout for item type 2 only; any other types are left to
        // BillBaseAdapter.
        addItemType(2, R.layout.item_radish_record);
        this.recordType = recordType;
    }

    @Override
    public void convertContent(BaseViewHolder helper, BillItemEntity item) {
        RadishRecordInfo mRadishRecordInfo = item.mRadishRecordInfo;
        // Items without record info leave the row with whatever it already showed.
        if (mRadishRecordInfo == null) {
            return;
        }
        helper.setText(R.id.tv_record_name, mRadishRecordInfo.getDescribeStr())
                .setText(R.id.tv_record_hmd, DateUtils.formatTime(mRadishRecordInfo.getCreateTime(), "HH:mm:ss"))
                .setText(R.id.tv_record_value, mRadishRecordInfo.getAmountStr())
                .setTextColor(R.id.tv_record_value, ContextCompat.getColor(mContext, recordType == 2 ? R.color.color_fbb606 : R.color.color_333333));
    }
}
