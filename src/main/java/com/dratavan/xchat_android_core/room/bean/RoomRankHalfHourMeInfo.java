package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The place of the user's own room in the half-hour ranking (seqNo 0: not ranked).
 */
@Data
public class RoomRankHalfHourMeInfo implements Serializable {
    private long uid;
    private String avatar;
    private String roomTitle;
    private long erbanNo;
    private int seqNo;
    private int totalNum;
}
