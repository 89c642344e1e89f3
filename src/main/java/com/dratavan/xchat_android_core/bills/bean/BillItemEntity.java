package com.dratavan.xchat_android_core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.xchat_android_core.bills.bean.NobleBillListInfo.NobleBillInfo;

/**
 * One row of a bill list: a date title (type 1, with time in milliseconds as text) or a bill
 * (type 2) that carries the record of the list it belongs to in its own field.
 */
public class BillItemEntity implements MultiItemEntity {
    public static final int ITEM_DATE = 1;
    public static final int ITEM_NORMAL = 2;

    private final int itemType;
    public String time;

    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mChatInComeInfo;
    public IncomeInfo mWithdrawInfo;
    public ExpendInfo mGiftExpendInfo;
    public ExpendInfo mChargeExpendInfo;
    public RedBagInfo mRedBagInfo;
    public NobleBillInfo nobleBillInfo;
    public RadishGiftInfo mRadishGiftInfo;
    public RadishRecordInfo mRadishRecordInfo;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    public BillItemEntity(int itemType, String time) {
        this.itemType = itemType;
        this.time = time;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
