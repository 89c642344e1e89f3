package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A master or apprentice of the user, as the relations list shows them.
 */
@Data
public class MentoringUserInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String nick;
    private String avatar;
    private int gender;
    private long createTime;
    /** 1 the user's master, 2 an apprentice of the user's. */
    private int type;
}
