package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the PK mic queue, its length and the user's own place in it (-1: not queuing).
 */
@Data
public class PKRespQueuingMicListInfo implements Serializable {
    private List<PKQueuingMicMemberInfo> queue;
    private int count;
    private int myPos;
}
