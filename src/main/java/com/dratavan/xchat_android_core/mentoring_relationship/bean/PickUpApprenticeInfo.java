package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the user may pick up an apprentice now, and when next if not.
 */
@Data
public class PickUpApprenticeInfo implements Serializable {
    private boolean canPickUp;
    private long remainTime;
    private String message;
}
