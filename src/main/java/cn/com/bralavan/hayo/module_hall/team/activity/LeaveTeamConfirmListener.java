/*
 * Reacts to the leave-team confirmation dialog in TeamInfoShowActivity. On OK it reads the
 * activity's teamInfo and sends either a delete or a quit request for that chat, bound to the
 * activity lifecycle. DeleteTeamObserver or QuitTeamObserver handles the reply, and cancel does
 * nothing.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.module_hall.team.HTeamModel;

class LeaveTeamConfirmListener implements DialogManager.DialogCallback {
    final TeamInfoShowActivity activity;

    LeaveTeamConfirmListener(TeamInfoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        // Role 1 deletes the chat through deleteHteam; every other role value quits it through
        // quitHteam.
        if(activity.teamInfo.getRole()==1){
            HTeamModel.get().deleteHteam(activity.teamInfo.getChatId()).compose(activity.bindToLifecycle())
                    .subscribe(new DeleteTeamObserver(this));
        }else {
            HTeamModel.get().quitHteam(activity.teamInfo.getChatId())
                    .compose(activity.bindToLifecycle()).subscribe(new QuitTeamObserver(this));
        }

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
