package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A user who just took money from a red packet, for the scrolling line.
 */
@Data
public class RedDrawListInfo implements Serializable {
    private long uid;
    private String nick;
    private double packetNum;
}
