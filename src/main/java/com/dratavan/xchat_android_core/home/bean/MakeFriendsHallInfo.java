package com.dratavan.xchat_android_core.home.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The public chat hall's preview on the discover page: its latest messages and who mentioned the
 * user.
 */
@Data
public class MakeFriendsHallInfo implements Serializable {
    private List<HomeHallMsgInfo> msgList;
    private String aitUserName;
}
