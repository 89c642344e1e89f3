package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's hall and the user's role in it (1 owner, 2 manager, 3 member).
 */
@Data
public class HallInfo implements Serializable {
    private long hallId;
    private String hallName;
    private String hallAvatar;
    private int roleType;
}
