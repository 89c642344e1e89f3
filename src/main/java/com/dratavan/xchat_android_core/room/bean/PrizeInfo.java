package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A prize of the treasure box, as listed and as won (with when and how many).
 */
@Data
public class PrizeInfo implements Serializable {
    private int prizeId;
    private String prizeName;
    private String prizeImgUrl;
    /** Its worth in gold. */
    private int platformValue;
    private int prizeNum;
    private long createTime;
}
