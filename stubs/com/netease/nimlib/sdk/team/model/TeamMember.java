/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;
import java.util.Map;

/** One account's membership in a team. */
public interface TeamMember extends Serializable {
    String getAccount();

    long getJoinTime();

    String getTeamNick();

    Map<String, Object> getExtension();

    String getTid();

    TeamMemberType getType();

    boolean isInTeam();

    boolean isMute();
}
