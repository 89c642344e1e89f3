package com.dratavan.xchat_android_core.room.queuing_mic.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The mic a queuing-mic message is about (its position from 0, as text; "-1" the owner's mic) and
 * who changed it.
 */
@Data
public class QueuingMicInfo implements Serializable {
    private String micPos;
    private long uid;
    private String nick;
}
