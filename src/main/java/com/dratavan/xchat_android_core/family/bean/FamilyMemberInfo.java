package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A member of a family; position 10 is the leader, 5 a manager.
 */
@Data
public class FamilyMemberInfo implements Serializable {
    private long uid;
    private long erbanNo;
    private String name;
    private String icon;
    private int gender;
    private long birth;
    private int position;
    private boolean select;

    public String getNick() {
        return name;
    }

    public String getAvatar() {
        return icon;
    }
}
