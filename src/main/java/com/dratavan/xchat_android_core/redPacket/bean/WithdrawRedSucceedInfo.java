package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A red packet withdrawal done: the amount.
 */
@Data
public class WithdrawRedSucceedInfo implements Serializable {
    private double packetNum;
}
