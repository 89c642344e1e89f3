/* Stand-in for the NetEase IM UI kit (not the vendor's code), written from what the app calls. */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the team observers and reports team changes to them. */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new CopyOnWriteArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new CopyOnWriteArrayList<>();

    public void registerTeamDataChangedObserver(TeamDataChangedObserver o, boolean register) {
        if (o != null) {
            teamObservers.remove(o);
            if (register) {
                teamObservers.add(o);
            }
        }
    }

    public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o, boolean register) {
        if (o != null) {
            memberObservers.remove(o);
            if (register) {
                memberObservers.add(o);
            }
        }
    }

    /**
     * In this stub, observers run at once on the caller's thread, unlike the kit, which posts each
     * notification to the main thread.
     */
    public void notifyTeamDataUpdate(List<Team> teams) {
        for (TeamDataChangedObserver o : teamObservers) {
            o.onUpdateTeams(teams);
        }
    }

    public void notifyTeamDataRemove(Team team) {
        for (TeamDataChangedObserver o : teamObservers) {
            o.onRemoveTeam(team);
        }
    }

    public void notifyTeamMemberDataUpdate(List<TeamMember> members) {
        for (TeamMemberDataChangedObserver o : memberObservers) {
            o.onUpdateTeamMember(members);
        }
    }

    public void notifyTeamMemberRemove(List<TeamMember> members) {
        for (TeamMemberDataChangedObserver o : memberObservers) {
            o.onRemoveTeamMember(members);
        }
    }
}
