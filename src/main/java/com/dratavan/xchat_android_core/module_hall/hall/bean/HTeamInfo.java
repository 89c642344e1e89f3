package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A chat group of a hall: its team (tid) and chat id, name, icon, notice, type (1 public), the
 * user's role (1 owner, 2 manager, 3 member), whether the user is in it and notified, and the
 * avatars of members and managers.
 */
@Data
public class HTeamInfo implements Serializable {
    private long chatId;
    private String tid;
    private long hallId;
    private String name;
    private String icon;
    private String notice;
    private int type;
    private int role;
    private int memberCount;
    private boolean inChat;
    private boolean promptStatus;
    private List<String> memberAvatars;
    private List<String> managerAvatars;
}
