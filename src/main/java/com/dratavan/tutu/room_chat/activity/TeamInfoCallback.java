/*
 * Async callback for a team fetch. A success that carries a non-null team is passed to the
 * activity's updateTeamInfo. Any other outcome, including a success with a null result, goes to
 * onRequestTeamInfoFailed, and the error code is not used.
 */
package com.dratavan.tutu.room_chat.activity;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.team.model.Team;

class TeamInfoCallback implements SimpleCallback<Team> {
    final NimTeamRoomMessageActivity activity;

    TeamInfoCallback(NimTeamRoomMessageActivity activity) {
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
