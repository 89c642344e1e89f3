/*
 * Team-member listener for NimTeamRoomMessageActivity. Member updates redraw the whole message
 * list through the activity's fragment, so changed names or roles show up. Member removals only
 * log the removed list and leave the screen unchanged.
 */
package com.dratavan.tutu.room_chat.activity;

import android.util.Log;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

class TeamMemberObserver implements TeamMemberDataChangedObserver {
    final NimTeamRoomMessageActivity activity;

    TeamMemberObserver(NimTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> member) {
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> member) {
        Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
    }
}
