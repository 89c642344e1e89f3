package cn.com.bralavan.hayo.common.widget.dialog;

import android.view.View;

/**
 * OK of the custom-view dialog: closes the dialog when clickDismiss, then calls onOk.
 */
class CustomOkListener implements View.OnClickListener {
    final DialogManager manager;
    final boolean clickDismiss;
    final DialogManager.DialogCallback clickListener;

    CustomOkListener(DialogManager manager, boolean clickDismiss, DialogManager.DialogCallback clickListener) {
        this.manager = manager;
        this.clickDismiss = clickDismiss;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first when asked to, so the callback may open the next one.
        if (clickDismiss) {
            manager.dismissDialog();
        }
        if (clickListener != null) {
            clickListener.onOk();
        }
    }
}
