/*
 * Observer for the join-group request sent from ModuleHallActivity. On success it opens the
 * group's message screen using the tid of the HTeamInfo captured at construction. On error it
 * shows the error text as a toast.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import cn.com.bralavan.hayo.module_hall.team.activity.HallTeamMessageActivity;

import com.dratavan.xchat_android_core.module_hall.hall.bean.HTeamInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

class JoinHallObserver extends BeanObserver<String> {
    final ModuleHallActivity activity;
    final HTeamInfo info;

    JoinHallObserver(ModuleHallActivity activity, HTeamInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(String data) {
        //join hall succeed
        HallTeamMessageActivity.start(activity.context, info.getTid());
    }

    @Override
    public void onErrorMsg(String error) {
        //join hall failed
        activity.toast(error);
    }
}
