package com.dratavan.xchat_android_core.share.bean;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;

import java.io.Serializable;

import lombok.Data;

/**
 * A group shared inside the app as a card in a chat: the group and the card's look and link.
 */
@Data
public class InAppSharingTeamInfo implements Serializable {
    private TeamInfo info;
    private String title;
    private String avatar;
    /** The text of the card's button. */
    private String actionName;
    /** Where tapping the card leads, as the app's router type and value. */
    private int routerType;
    private String routerValue;
}
