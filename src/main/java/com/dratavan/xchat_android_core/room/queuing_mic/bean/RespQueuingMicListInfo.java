package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of the room's mic queue, its length and the user's own place in it (-1: not queuing).
 */
@Data
public class RespQueuingMicListInfo implements Serializable {
    private List<QueuingMicMemeberInfo> queue;
    private int count;
    private int myPos;
}
