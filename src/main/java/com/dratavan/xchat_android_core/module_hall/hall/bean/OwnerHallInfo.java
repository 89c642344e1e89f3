package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * The hall of a user as the profile shows it: the hall, whether the viewer is in it, and its
 * public chat.
 */
@Data
public class OwnerHallInfo implements Serializable {
    private long hallId;
    private String hallName;
    private boolean inHall;
    private boolean hasPublicChat;
    private long publicChatId;
    private String publicTeamId;
    private HTeamInfo publicChat;
}
