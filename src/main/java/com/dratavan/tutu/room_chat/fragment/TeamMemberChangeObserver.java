/*
 * Redraws RecentContactsFragment's adapter whenever team members are updated. Removing team
 * members has no effect here, and the member list is not read.
 */
package com.dratavan.tutu.room_chat.fragment;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

class TeamMemberChangeObserver implements TeamMemberDataChangedObserver {
    final RecentContactsFragment fragment;

    TeamMemberChangeObserver(final RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> member) {

    }
}
