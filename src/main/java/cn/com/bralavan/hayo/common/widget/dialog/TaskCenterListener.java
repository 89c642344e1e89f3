package cn.com.bralavan.hayo.common.widget.dialog;

import android.content.Context;

/**
 * "Not enough radishes" dialog: OK opens the task center, where radishes are earned.
 */
class TaskCenterListener extends DialogManager.DialogCallbackAdapter {
    final Context context;

    TaskCenterListener(Context context) {
        this.context = context;
    }

    @Override
    public void onOk() {
        BalanceDialogHelper.openTaskCenter(context);
    }
}
