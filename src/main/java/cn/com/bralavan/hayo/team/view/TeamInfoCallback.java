/*
 * Team lookup callback for the chat screen. A successful, non-null result goes to updateTeamInfo
 * and anything else to onRequestTeamInfoFailed; the result code is not read.
 */
package cn.com.bralavan.hayo.team.view;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

//消息模块:获取公会信息
class TeamInfoCallback implements SimpleCallback<Team> {
    final NimTeamMessageActivity activity;

    TeamInfoCallback(NimTeamMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Team result, int code) {
        if (success && result != null) {
            activity.updateTeamInfo(result);
        } else {
            activity.onRequestTeamInfoFailed();
        }
    }
}
