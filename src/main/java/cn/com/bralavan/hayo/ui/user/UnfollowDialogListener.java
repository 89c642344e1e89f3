/*
 * Callbacks for the unfollow confirmation dialog on the user page. Cancelling only closes the
 * dialog; confirming logs an unfollow statistic event, replaces the dialog with a waiting progress
 * dialog and sends a praise request with false for the shown user's uid.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

import com.dratavan.xchat_android_core.praise.PraiseModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;

class UnfollowDialogListener implements DialogManager.DialogCallback {
    final UserInfoActivity activity;

    UnfollowDialogListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.getDialogManager().dismissDialog();
    }

    @Override
    public void onOk() {
        StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_USER_INFO_PAGE_UNFOLLOW, "取消关注");
        activity.getDialogManager().dismissDialog();
        // The subscribe call below takes no result handler, so this method never closes the
        // progress dialog it opens here.
        activity.getDialogManager().showProgressWithText(activity.context, activity.getString(R.string.waiting_text));
        PraiseModel.get().praise(activity.userInfo.getUid(), false).subscribe();
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
