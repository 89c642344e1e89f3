package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;

/**
 * The progress dialog (dialog.LoadingDialog) with the default "please wait" text.
 */
public class LoadingDialog extends cn.com.bralavan.hayo.ui.widget.dialog.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context, null);
    }
}
