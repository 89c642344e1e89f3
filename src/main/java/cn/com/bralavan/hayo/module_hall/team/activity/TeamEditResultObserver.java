/*
 * Handles the result of a team edit request. On success it asks for the team details again,
 * ignoring the result, and closes the edit screen; an error only shows a toast, so the user can
 * retry.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class TeamEditResultObserver extends BeanObserver<String> {

        final TeamEditActivity activity;

        TeamEditResultObserver(TeamEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String resp) {
            // 更新群详情
            HTeamModel.get().getDetailHTeamInfo(activity.teamInfo.getTid()).subscribe();
            activity.finish();
        }

        @Override
        public void onErrorMsg(String errorMsg) {
            activity.toast(errorMsg);
        }
    }
