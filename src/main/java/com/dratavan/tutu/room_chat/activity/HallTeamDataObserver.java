/*
 * Forwards team removals and updates to NimHallTeamRoomMessageActivity only when they concern the
 * team it shows, matched by team id.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class HallTeamDataObserver implements TeamDataChangedObserver {

    final NimHallTeamRoomMessageActivity activity;

    HallTeamDataObserver(NimHallTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemoveTeam(Team team) {
        if (team == null) {
            return;
        }
        // A removed team goes through updateTeamInfo just like an update. A team with another id
        // is ignored, and so is every team while activity.team is still null.
        if (activity.team != null && team.getId().equals(activity.team.getId())) {
            activity.updateTeamInfo(team);
        }
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        if (activity.team == null) {
            return;
        }
        // Stops at the first team whose id matches, so a later entry with the same id is not
        // applied.
        for (Team t : teams) {
            if (t.getId().equals(activity.team.getId())) {
                activity.updateTeamInfo(t);
                break;
            }
        }
    }
}
