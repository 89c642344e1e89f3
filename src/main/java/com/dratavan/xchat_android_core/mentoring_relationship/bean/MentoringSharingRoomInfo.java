package com.dratavan.xchat_android_core.mentoring_relationship.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A master's room shared with the apprentice during mission three.
 */
@Data
public class MentoringSharingRoomInfo implements Serializable {
    private String masterUid;
    private String apprenticeUid;
    private String roomUid;
    private String nick;
    private String avatar;
    private boolean expired;
}
