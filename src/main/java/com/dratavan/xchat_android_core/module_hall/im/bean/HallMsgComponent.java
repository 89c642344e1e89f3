package com.dratavan.xchat_android_core.module_hall.im.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A piece of a hall message: text with its colour, size and weight, and where a tap leads.
 */
@Data
public class HallMsgComponent implements Serializable {
    private String content;
    private String fontColor;
    private float fontSize;
    private boolean fontBold;
    private int routerType;
    private int routerValue;
}
