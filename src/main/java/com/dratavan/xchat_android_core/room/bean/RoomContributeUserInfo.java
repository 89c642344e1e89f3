package com.dratavan.xchat_android_core.room.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One user of a room's contribution or charm ranking. A hidden user (mystery man) shows no details;
 * an empty bean fills a free place of the top three.
 */
@Data
public class RoomContributeUserInfo implements Serializable {
    private long uid;
    private String nick;
    private String avatar;
    private long erbanNo;
    private int gender;
    private int goldAmount;
    private int ranking;
    private boolean hide;
    private boolean emptyBean;
}
