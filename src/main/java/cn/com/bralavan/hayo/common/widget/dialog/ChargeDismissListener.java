package cn.com.bralavan.hayo.common.widget.dialog;

import android.content.Context;

/**
 * "Balance too low" dialog: OK opens the charge page, cancel does nothing.
 */
class ChargeDismissListener extends DialogManager.DialogCallbackAdapter {
    final Context context;

    ChargeDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onOk() {
        BalanceDialogHelper.openCharge(context);
    }
}
