package com.dratavan.xchat_android_core.room.pk.bean;

import java.io.Serializable;
import java.util.List;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import lombok.Data;

/**
 * A team of a PK (team 1 blue, 2 red): its score, its members and its protector (the user who gave
 * it the most) with what they gave.
 */
@Data
public class PKTeamInfo implements Serializable {
    private int team;
    private long score;
    private List<PKTeamMember> teamMembers;
    private UserInfo protector;
    private long protecScore;
}
