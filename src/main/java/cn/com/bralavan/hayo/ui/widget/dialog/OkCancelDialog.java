/*
 * Two-button confirmation dialog: a message, plus OK and Cancel buttons labelled from string
 * resources. Each button dismisses the dialog and then notifies the optional callback. Back press
 * and outside touches also close it, without calling the callback.
 */
package cn.com.bralavan.hayo.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class OkCancelDialog extends BaseDialog {
    /**
     * Defaults to empty so the text view never receives null when setMessage is not called.
     */
    private String message = "";

    private OkCancelCallback callback;

    public OkCancelDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }

    private void init() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_ok_cancel_dialog);

        TextView textView = (TextView) findViewById(R.id.message);
        textView.setText(message);

        TextView okButton = (TextView) findViewById(R.id.btn_ok);
        okButton.setText(getContext().getString(R.string.determine));
        okButton.setOnClickListener(v -> {
            // Dismisses before notifying, so the dialog is already closing when onOk runs.
            OkCancelDialog.this.dismiss();
            if (callback != null) {
                callback.onOk();
            }
        });
        TextView cancelButton = (TextView) findViewById(R.id.btn_cancel);
        cancelButton.setText(getContext().getString(R.string.cancel));
        cancelButton.setOnClickListener(v -> {
            OkCancelDialog.this.dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    /**
     * Read at click time, so the callback may be set any time before a button is pressed.
     */
    public void setCallback(OkCancelCallback callback) {
        this.callback = callback;
    }

    /**
     * Applied only in onCreate, so it must be called before the dialog is first shown; later calls
     * do not update the text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public interface OkCancelCallback {
        void onOk();

        void onCancel();
    }
}
