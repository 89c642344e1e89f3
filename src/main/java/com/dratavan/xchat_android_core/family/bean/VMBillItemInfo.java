package com.dratavan.xchat_android_core.family.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import lombok.Data;

/**
 * One row of a family currency bill list: 1 a month header (BillDateDivInfo), 2 a record
 * (TransactionRecordInfo), 3 the empty footer.
 */
@Data
public class VMBillItemInfo<T> implements MultiItemEntity, Serializable {
    private final int itemType;
    private T data;

    public VMBillItemInfo(int itemType) {
        this.itemType = itemType;
    }
}
