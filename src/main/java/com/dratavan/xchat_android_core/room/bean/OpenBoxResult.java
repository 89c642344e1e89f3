package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What opening the treasure box gave: the prizes and the keys left.
 */
@Data
public class OpenBoxResult implements Serializable {
    private List<PrizeInfo> prizeItemList;
    private int remainKeyNum;
}
