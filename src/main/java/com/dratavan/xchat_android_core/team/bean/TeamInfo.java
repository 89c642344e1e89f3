package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A family group (an IM team): its team id (tid), name, icon, counts, the user's role in it (1
 * owner, 2 manager, 3 member), whether joining needs approval and whether its messages notify
 * (promt).
 */
@Data
public class TeamInfo implements Serializable {
    private String id;
    private String tid;
    private String familyId;
    private String uid;
    private String name;
    private String icon;
    private String notice;
    private int role;
    private int memberCount;
    private int managerCount;
    private int disabledCount;
    private boolean verify;
    private boolean promt;
    private double totalAmount;
}
