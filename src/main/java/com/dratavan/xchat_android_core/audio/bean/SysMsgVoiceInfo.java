package com.dratavan.xchat_android_core.audio.bean;

import java.io.Serializable;

/**
 * The system message about a voice the user recorded: its review status, the reason of a refusal
 * and where tapping it leads.
 */
public class SysMsgVoiceInfo implements Serializable {
    public int status;
    public String reason;
    public int routerType;
    public String routerValue;
}
