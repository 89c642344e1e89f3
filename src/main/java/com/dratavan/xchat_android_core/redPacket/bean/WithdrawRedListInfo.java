package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An amount the red packet wallet can be withdrawn in; isSelected marks the user's choice.
 */
@Data
public class WithdrawRedListInfo implements Serializable {
    private String packetId;
    private double packetNum;
    public boolean isSelected;
}
