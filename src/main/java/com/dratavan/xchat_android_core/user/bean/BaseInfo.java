package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

/**
 * The least there is to know of a user to invite to a mic: uid and nick, with gender and PK group
 * when known.
 */
public class BaseInfo implements Serializable {
    private long uid;
    private String nick;
    private int gender;
    private int groupType;

    public BaseInfo(long uid) {
        this.uid = uid;
    }

    public BaseInfo(long uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }

    /** account: the uid as text, as the IM gives it; a text that is no number gives uid 0. */
    public BaseInfo(String account, String nick) {
        try {
            this.uid = Long.parseLong(account);
        } catch (NumberFormatException e) {
            this.uid = 0;
        }
        this.nick = nick;
    }

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }
}
