/*
 * Team-data listener for NimTeamRoomMessageActivity. Team updates and removals are matched by id
 * against the team the activity has already loaded; only a match is passed to the activity's
 * updateTeamInfo, and anything arriving before a team is loaded is ignored.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class TeamDataObserver implements TeamDataChangedObserver {
    final NimTeamRoomMessageActivity activity;

    TeamDataObserver(NimTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        if (activity.team == null) {
            return;
        }

        // Only the first team whose id matches is applied; the rest of the list is skipped.
        for (Team t : teams) {
            if (t.getId().equals(activity.team.getId())) {
                activity.updateTeamInfo(t);
                break;
            }
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
        if (team == null || activity.team == null) {
            return;
        }

        // The removed team object itself is passed on, so the screen updates from the state
        // carried by the removal.
        if (team.getId().equals(activity.team.getId())) {
                activity.updateTeamInfo(team);
        }
    }
}
