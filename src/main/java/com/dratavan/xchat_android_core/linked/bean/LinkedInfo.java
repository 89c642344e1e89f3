/*
 * Mutable holder for six link parameters: type, channel, uid, roomUid, familyId and a new-user
 * flag. They are read and written only through plain getters and setters, with no validation.
 * Unset strings stay null and the flag defaults to false; LinkedModel passes instances through
 * unchanged.
 */
package com.dratavan.xchat_android_core.linked.bean;

public class LinkedInfo {
    private String type;
    private String channel;
    private String uid;
    private String roomUid;
    private String familyId;
    private boolean isNewUser;

    public String getChannel() {
        return channel;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setRoomUid(String roomUid) {
        this.roomUid = roomUid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
