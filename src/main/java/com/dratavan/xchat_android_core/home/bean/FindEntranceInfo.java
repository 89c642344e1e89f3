package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * An entrance of the discover page: its name and picture, where it leads (type with param, or
 * routerType with routerValue), and the activity it belongs to (activityType 1 sign-in with
 * signStatus, 2 mentoring with missionNum pending missions).
 */
@Data
public class FindEntranceInfo implements Serializable {
    private String name;
    private String minPic;
    private int type;
    private String param;
    private int routerType;
    private String routerValue;
    private int activityType;
    private boolean signStatus;
    private int missionNum;
}
