/*
 * Team member listener for the chat screen. Member updates redraw the open message list. Removals
 * are only written to the error log with the member list and change nothing on screen.
 */
package cn.com.bralavan.hayo.team.view;

import android.util.Log;

import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

//消息模块::获取公会信息::注册群成员变化监听
class TeamMemberChangeObserver implements TeamMemberDataChangedObserver {
    final NimTeamMessageActivity activity;

    TeamMemberChangeObserver(NimTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
        activity.messageFragment.refreshMessageList();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> member) {
        Log.e("NimTeamMessageActivity", "onRemoveTeamMember() called with: member = [" + member + "]");
    }
}
