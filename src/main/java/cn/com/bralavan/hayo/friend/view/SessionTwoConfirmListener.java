/*
 * Confirm callback for SelectFriendActivity.showInviteDialog: on OK it returns the chosen uid,
 * name and session type 2 as the activity's RESULT_OK data, then finishes the activity. Cancel
 * does nothing, and dismiss is reported to DialogCallbackUtil.notifyDismiss with this callback.
 */
package cn.com.bralavan.hayo.friend.view;

import android.app.Activity;
import android.content.Intent;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

/**
 * ================================================
 * dialog确认按钮
 * ================================================
 */
class SessionTwoConfirmListener implements DialogManager.DialogCallback {
    final SelectFriendActivity activity;
    final String uid;
    final String name;

    SessionTwoConfirmListener(SelectFriendActivity activity, String uid, String name) {
        this.activity = activity;
        this.uid = uid;
        this.name = name;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TARGET_UID", uid);
        intent.putExtra("EXTRA_TARGET_NAME", name);
        // All three extras are in the Intent before setResult hands it over.
        intent.putExtra("EXTRA_SESSION_TYPE", 2);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

}
