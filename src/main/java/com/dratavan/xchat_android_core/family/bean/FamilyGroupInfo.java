package com.dratavan.xchat_android_core.family.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A group chat of a family: its team (tid), whether joining needs approval and whether the user is in it.
 */
@Data
public class FamilyGroupInfo implements Serializable {
    private long id;
    private String tid;
    private String name;
    private String icon;
    private int memberCount;
    private boolean verify;
    private boolean exists;
}
