/*
 * One row of RoomRankHalfHourDataInfo's rankVoList, with the same fields as
 * RoomRankHalfHourMeInfo; Lombok @Data generates its accessors.
 */
package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One room of the half-hour ranking.
 */
@Data
public class RoomRankHalfHourRankInfo implements Serializable {
    private long uid;
    private String avatar;
    private String roomTitle;
    private long erbanNo;
    private int seqNo;
    private int totalNum;
}
