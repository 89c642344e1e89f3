/*
 * Redraws RecentContactsFragment's adapter whenever team data is updated. Removing a team has no
 * effect here, and the list of updated teams is not used.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

class TeamChangeObserver implements TeamDataChangedObserver {
    final RecentContactsFragment fragment;

    TeamChangeObserver(final RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeams(List<Team> result) {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveTeam(Team team) {

    }
}
