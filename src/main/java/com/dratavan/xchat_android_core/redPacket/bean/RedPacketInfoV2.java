package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A red packet to show after login, and whether to show it.
 */
@Data
public class RedPacketInfoV2 implements Serializable {
    private boolean needAlert;
    private String packetName;
    private double packetNum;
    private int type;
}
