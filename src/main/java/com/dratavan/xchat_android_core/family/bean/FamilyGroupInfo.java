package com.dratavan.xchat_android_core.family.bean;

import com.dratavan.xchat_android_core.team.bean.TeamInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A group chat of a family as the family page lists it: the group itself (TeamInfo: team id,
 * name, icon, members, whether joining needs approval) and whether the user is in it.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FamilyGroupInfo extends TeamInfo {
    private boolean exists;
}
