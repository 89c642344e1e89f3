/*
 * Holds one visit record: the uid and visitorUid of the two parties, one set of display data
 * (number, nick, avatar, age, gender), a visit timestamp and first/last flags. It is a plain
 * serializable bean with no logic beyond its accessors and toString.
 */
package com.dratavan.xchat_android_core.user.bean;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
    private long uid;
    private long visitorUid;
    private long erbanNo;
    /**
     * nick and avatar start as "" rather than null, but the setters accept null, so the getters
     * can still return null after a set.
     */
    private String nick = "";
    private String avatar = "";
    private long visitorDate;
    private int age;
    private int gender;
    /**
     * The first/last flags are only stored; nothing in this class derives them, so they are
     * whatever setFirst/setLast or deserialization put there.
     */
    private boolean isFirst;
    private boolean isLast;

    public VisitorInfo() {

    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public int getGender() {
        return gender;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public long getVisitorDate() {
        return visitorDate;
    }

    public long getVisitorUid() {
        return visitorUid;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVisitorDate(long visitorDate) {
        this.visitorDate = visitorDate;
    }

    public void setVisitorUid(long visitorUid) {
        this.visitorUid = visitorUid;
    }

    @Override
    public String toString() {
        // Fields are joined by bare commas with no quoting, so a nick or avatar that contains a
        // comma cannot be told apart from the separators in the output.
        return "{" +
                "uid=" + uid + "," +
                "visitorUid=" + visitorUid + "," +
                "erbanNo=" + erbanNo + "," +
                "nick=" + nick + "," +
                "avatar=" + avatar + "," +
                "visitorDate=" + visitorDate + "," +
                "age=" + age + "," +
                "gender=" + gender + "," +
                "isFirst=" + isFirst + "," +
                "isLast=" + isLast +
                "}";
    }
}
