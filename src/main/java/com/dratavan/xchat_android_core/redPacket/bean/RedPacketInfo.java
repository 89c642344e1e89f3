package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's red packet wallet: its name, the money in it, and what sharing earned (registered
 * friends, their charge bonus).
 */
@Data
public class RedPacketInfo implements Serializable {
    private String packetName;
    private double packetNum;
    private int registerCout;
    private double chargeBonus;
    private double minWithdrawNum;
}
