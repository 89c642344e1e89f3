/*
 * Passes NIM team changes to HallTeamMessageActivity, but only for the team it currently shows,
 * matched by id. Nothing happens until the activity has a team. Removal also goes through
 * updateTeamInfo, which hides the member icon and shows the banner when the user is no longer in
 * the team.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class TeamDataObserver implements TeamDataChangedObserver {

        final HallTeamMessageActivity activity;

        TeamDataObserver(HallTeamMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null || activity.team == null) {
                return;
            }
            if (team.getId().equals(activity.team.getId())) {
                activity.updateTeamInfo(team);
            }
        }

        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (activity.team == null) {
                return;
            }
            // The loop stops at the first team whose id matches, so only one update is applied per
            // batch.
            for (Team t : teams) {
                if (t.getId().equals(activity.team.getId())) {
                    activity.updateTeamInfo(t);
                    break;
                }
            }
        }
    }
