/* Stand-in for the NetEase IM SDK (not the vendor's code): in-memory IM in this process. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.LocalIM;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

/** Teams and their members as the in-memory store holds them. */
public class TeamService {
    public Team queryTeamBlock(String teamId) {
        return LocalIM.get().team(teamId);
    }

    public TeamMember queryTeamMemberBlock(String teamId, String account) {
        return LocalIM.get().teamMembers(teamId).get(account);
    }
}
