package cn.com.bralavan.hayo.common.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon of the exit-room dialog: closes it without telling the callback.
 */
class ExitCloseListener implements View.OnClickListener {
    final DialogManager manager;
    final Dialog dialog;

    ExitCloseListener(DialogManager manager, Dialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
