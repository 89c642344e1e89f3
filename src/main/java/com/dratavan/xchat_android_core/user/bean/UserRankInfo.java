package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One of a user's ranks (a ranking list the user is placed on).
 */
@Data
public class UserRankInfo implements Serializable {
    private String rankName;
    private int rankNo;
    private String rankPic;
}
