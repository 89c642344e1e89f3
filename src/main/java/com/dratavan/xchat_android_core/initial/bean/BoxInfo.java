package com.dratavan.xchat_android_core.initial.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the treasure box is open, and from which user level.
 */
@Data
public class BoxInfo implements Serializable {
    private boolean openBoxSwitch;
    private int openBoxSwitchLevelNo;
}
