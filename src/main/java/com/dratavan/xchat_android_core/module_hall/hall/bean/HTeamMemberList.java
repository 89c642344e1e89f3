package com.dratavan.xchat_android_core.module_hall.hall.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the members of a hall's chat group, with how many are muted and managers.
 */
@Data
public class HTeamMemberList implements Serializable {
    private List<HTeamMember> members;
    private int count;
    private int muteCount;
    private int managerCount;
}
