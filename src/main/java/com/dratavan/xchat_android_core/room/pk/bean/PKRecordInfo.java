package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A past PK of the room: when it began, how it was scored (voteMode 1 gift value, 2 givers), its
 * teams and who won (result: the winning team, 0 a draw).
 */
@Data
public class PKRecordInfo implements Serializable {
    private String pkId;
    private long beginTime;
    private int voteMode;
    private int result;
    private List<PKTeamInfo> teams;
}
