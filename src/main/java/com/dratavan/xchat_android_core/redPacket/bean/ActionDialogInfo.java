package com.dratavan.xchat_android_core.redPacket.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An activity shown as a dialog or banner: its picture and where a tap leads.
 */
@Data
public class ActionDialogInfo implements Serializable {
    private String actId;
    private String actName;
    private String alertWinPic;
    private String skipUrl;
    private int skipType;
}
