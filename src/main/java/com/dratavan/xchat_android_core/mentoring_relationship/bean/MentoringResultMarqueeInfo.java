package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A finished mentorship, as the marquee tells it.
 */
@Data
public class MentoringResultMarqueeInfo implements Serializable {
    private long masterUid;
    private String masterNick;
    private String masterAvatar;
    private long apprenticeUid;
    private String apprenticeNick;
    private String apprenticeAvatar;
}
