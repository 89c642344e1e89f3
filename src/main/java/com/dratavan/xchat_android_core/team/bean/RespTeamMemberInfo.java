package com.dratavan.xchat_android_core.team.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of a group's members.
 */
@Data
public class RespTeamMemberInfo implements Serializable {
    private List<TeamMemberInfo> memberList;
    private int count;
}
