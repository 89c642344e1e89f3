/*
 * Non-cancellable dialog that asks for a family number and closes only through its cancel and OK
 * buttons, whose handlers in JoinCancelListener and JoinOkListener read inputView, inputText and
 * listener directly. Views are set up in the constructor, so setTip and setInputText work before
 * show.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class JoinFamilyDialog extends Dialog {

    private TextView tipView;
    EditText inputView;
    private TextView cancelView;
    private TextView okView;

    JoinListener listener;

    /**
     * Fallback number reported on OK when the field is empty; it stays "" unless setInputText or a
     * non-empty entry replaces it.
     */
    String inputText = "";

    public JoinFamilyDialog(@NonNull Context context) {
        super(context, R.style.easy_dialog_style);
        setupViews();
    }

    private void setupViews() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_family_join);

        tipView = findViewById(R.id.tv_family_join_tip);
        inputView = findViewById(R.id.et_input);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        inputView.setHint(getContext().getResources().getString(R.string.family_join_hint));
        cancelView.setOnClickListener(new JoinCancelListener(this));
        okView.setOnClickListener(new JoinOkListener(this));
    }

    public void setTip(CharSequence tip) {
        this.tipView.setText(tip);
    }

    /**
     * The text becomes both the hint and the fallback value.
     */
    public void setInputText(String text) {
        inputView.setHint(text);
        inputText = text;
    }

    public void setListener(JoinListener listener) {
        this.listener = listener;
    }

    public interface JoinListener {

        void onJoin(DialogInterface dialog, String number);

        void onCancel(DialogInterface dialog);
    }

}
