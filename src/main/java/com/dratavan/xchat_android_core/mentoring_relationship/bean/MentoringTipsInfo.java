package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A tip of the mentoring missions, shown in the chat with sessionId (the other party's uid).
 */
@Data
public class MentoringTipsInfo implements Serializable {
    private String sessionId;
    private String tips;
}
