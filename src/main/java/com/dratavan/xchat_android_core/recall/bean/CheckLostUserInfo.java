package com.dratavan.xchat_android_core.recall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * Whether the user counts as having left for a while (lost), and whether the come-back award was
 * taken.
 */
@Data
public class CheckLostUserInfo implements Serializable {
    private boolean lostUser;
    private boolean claimedAward;
}
