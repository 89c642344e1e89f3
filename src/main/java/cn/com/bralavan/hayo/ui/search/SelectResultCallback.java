/*
 * Handles the share confirmation shown when SearchActivity was opened through startForResult.
 * Confirming sends RESULT_OK back with the chosen uid and name as EXTRA_TARGET_UID and
 * EXTRA_TARGET_NAME and closes the screen. Cancelling leaves the search open, and a dismissal is
 * passed on to DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.ui.search;

import android.app.Activity;
import android.content.Intent;

import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

class SelectResultCallback implements DialogManager.OkCancelImgDialogListener {

    final SearchActivity activity;
    final String targetUid;
    final String targetName;

    SelectResultCallback(SearchActivity activity, String targetUid, String targetName) {
        this.activity = activity;
        this.targetUid = targetUid;
        this.targetName = targetName;
    }

    @Override
    public void onOk() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TARGET_UID", targetUid);
        intent.putExtra("EXTRA_TARGET_NAME", targetName);
        // The result must be set before finish so that the caller receives it in onActivityResult.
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
