/*
 * Reacts to NIM team member changes for HallTeamMessageActivity. Removals are only logged with the
 * member list, while any update, whatever the list holds, refreshes the whole message list through
 * the activity's fragment.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.util.Log;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

class TeamMemberObserver  implements TeamMemberDataChangedObserver {

        final HallTeamMessageActivity activity;

        TeamMemberObserver(HallTeamMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
            Log.e("NimTeamMessageActivity","onRemoveTeamMember() called with: member = [" + member + "]");
        }

        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            activity.messageFragment.refreshMessageList();
        }
    }
