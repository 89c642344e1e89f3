/*
 * User entry held in the summary's lucky lists, with avatar, erbanNo, nick and uid. Avatar and
 * nick default to empty strings, so they stay non-null unless a setter passes null.
 */
package com.dratavan.xchat_android_core.room.magicbang.bean;

public class LuckyUserInfo {
    private String avatar = "";
    private long erbanNo;
    private String nick = "";
    private long uid;

    public LuckyUserInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public long getErbanNo() {
        return erbanNo;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setErbanNo(long erbanNo) {
        this.erbanNo = erbanNo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
