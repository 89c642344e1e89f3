/*
 * Confirm callback for SelectFriendActivity.showSelectDialog: on OK it puts the chosen uid and
 * name into a new Intent, sets it as the RESULT_OK data, adds session type 1 to that Intent and
 * finishes the activity. Cancel does nothing; dismiss is reported through
 * DialogCallbackUtil.notifyDismiss with this callback.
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
class SessionOneConfirmListener implements DialogManager.DialogCallback {
    final SelectFriendActivity activity;
    final String uid;
    final String name;

    SessionOneConfirmListener(SelectFriendActivity activity, String uid, String name) {
        this.activity = activity;
        this.uid = uid;
        this.name = name;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TARGET_UID", uid);
        intent.putExtra("EXTRA_TARGET_NAME", name);
        activity.setResult(Activity.RESULT_OK, intent);
        intent.putExtra("EXTRA_SESSION_TYPE", 1);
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
