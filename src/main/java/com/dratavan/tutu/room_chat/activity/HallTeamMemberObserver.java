/*
 * Reacts to member changes in the hall team chat. Updates refresh the whole message list through
 * the activity's teamFragment, while removals are only logged at error level together with the
 * member list.
 */
package com.dratavan.tutu.room_chat.activity;

import android.util.Log;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

class HallTeamMemberObserver implements TeamMemberDataChangedObserver {


    final NimHallTeamRoomMessageActivity activity;

    HallTeamMemberObserver(NimHallTeamRoomMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
        // The member list is not inspected, so any member update triggers a full refresh.
        activity.teamFragment.refreshMessageList();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> member) {
        Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
    }
}
