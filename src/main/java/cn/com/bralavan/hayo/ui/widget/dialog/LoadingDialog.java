/*
 * Progress dialog that shows a tip message and cannot be cancelled by the user. Null or empty text
 * falls back to the localized please-wait string.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class LoadingDialog extends BaseDialog {
    private ProgressBar progressBar;
    private TextView tipText;
    /**
     * Fixed at construction and applied to the view only in onCreate.
     */
    private String tipMessage;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.dialog);
        if (TextUtils.isEmpty(message)) {
            tipMessage = BasicConfig.INSTANCE.getString(R.string.please_wait);
        } else {
            tipMessage = message;
        }
        init();
    }

    private void init() {
        // Back press and outside touches are ignored, so the caller must dismiss the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns this for chaining, e.g. new LoadingDialog(ctx, null).showProgress().
     */
    public LoadingDialog showProgress() {
        super.show();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress_dialog);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        tipText = (TextView) findViewById(R.id.tv_tip);
        // The text is set only when the dialog is first created.
        tipText.setText(tipMessage);
    }


}
