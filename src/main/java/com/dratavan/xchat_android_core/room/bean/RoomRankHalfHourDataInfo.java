package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The half-hour room ranking: the list and the place of the user's own room.
 */
@Data
public class RoomRankHalfHourDataInfo implements Serializable {
    private List<RoomRankHalfHourRankInfo> rankVoList;
    private RoomRankHalfHourMeInfo me;
}
