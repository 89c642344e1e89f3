/*
 * Title-bar text action that saves a new team name. It rejects blank input with a Snackbar;
 * otherwise it sends the name through the activity's repository and, on success, caches the
 * returned team info in TeamModel and finishes the activity, or on error shows a failure toast.
 */
package cn.com.bralavan.hayo.team.view;

import android.annotation.SuppressLint;
import android.support.design.widget.Snackbar;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;

import com.dratavan.xchat_android_core.team.model.TeamModel;

class UpdateTeamNameAction extends TitleBar.TextAction {
    @Override
    @SuppressLint({"CheckResult"})
    public void performAction(View view)
    {
        String s = activity.nameEditText.getText().toString();
        // Trim is used only for this check; the untrimmed text is sent, so " ab " is saved with
        // its spaces.
        if(s.trim().isEmpty())
        {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(activity.mBinding.coordinatorLayout, R.string.fill_blank, -1).show();
            return;
        } else
        {
           // bindToLifecycle ties the request to the activity's lifecycle; the two-argument
           // callback gets either the updated team info or the error.
           activity.repository.updateTeamName(activity.teamInfo.getId(), s).compose(activity.bindToLifecycle()).subscribe((tTeamInfo, throwable) -> {
                if (throwable != null){
                    throwable.printStackTrace();
                    activity.toast(R.string.update_failed_not_code);
                }else {
                    TeamModel.get().setTeamInfoCache(tTeamInfo.getTid(), tTeamInfo);
                    activity.finish();
                }
            });
        }
    }

    final UpdateTeamNameActivity activity;
    UpdateTeamNameAction(UpdateTeamNameActivity updateteamnameactivity, String s)
    {
        super(s);
        activity = updateteamnameactivity;
    }
}
