package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * A PK of the room: its mode, how it is scored (voteMode 1 gift value, 2 number of givers), how
 * long it lasts (duration and the seconds left, in s), its status (1 created, 2 running, 3 ended, 4
 * closed), its teams and result, and per team the givers of each receiver.
 */
@Data
public class RoomPkData implements Serializable {
    private String pkId;
    private long roomUid;
    private int pkMode;
    private int voteMode;
    /** In seconds. */
    private long duration;
    /** Seconds left; counted down on this device. */
    private long curPkTimeUntilEnd;
    /** When it ends, in ms. */
    private long endTime;
    private int pkStatus;
    private int result;
    private List<PKTeamInfo> teams;
    /** team id -> receiver uid -> uids of those who gave to them. */
    private Map<Integer, Map<Long, Set<Long>>> sendGiftUids;
}
