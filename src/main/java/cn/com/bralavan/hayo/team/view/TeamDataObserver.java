/*
 * Team data listener for the chat screen that passes changes to the open team on to updateTeamInfo
 * and ignores every other team.
 */
package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

//消息模块::获取公会信息::注册公会数据监听
class TeamDataObserver implements TeamDataChangedObserver {
    final NimTeamMessageActivity activity;

    TeamDataObserver(NimTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeams(List<Team> teams) {
        // Until the activity has loaded its team there is nothing to match against, so updates are
        // dropped.
        if (activity.team == null) {
            return;
        }
        for (Team team : teams) {
            if (team.getId().equals(activity.team.getId())) {
                activity.updateTeamInfo(team);
                break;
            }
        }
    }

    @Override
    public void onRemoveTeam(Team team) {
        if (team == null) {
            return;
        }
        if (activity.team != null && team.getId().equals(activity.team.getId())) {
            // A removed team goes through the same updateTeamInfo call as an update.
            activity.updateTeamInfo(team);
        }
    }
}
