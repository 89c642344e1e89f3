/*
 * Builds a confirm dialog in code instead of from a layout. The text setters may be called before
 * or after onCreate: they store the value, and bindTexts copies it into the views once they exist.
 * setOnConfirmListener and setOnOkClickListener write the same field, so the listener set last is
 * the one told.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.dialog.BaseDialog;

/**
 * A title, a message and OK / cancel. Either button closes the dialog and then tells the
 * listener; closing it another way (back, outside) tells nobody.
 */
public class ConfirmDialog extends BaseDialog {

    private CharSequence mTitle;
    private CharSequence mMessage;
    private OnConfirmListener mListener;
    private TextView mTitleView;
    private TextView mMessageView;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // dp uses the display density, so 16 dp at density 2.0 gives 32 px. The int cast drops any
        // fraction.
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The bottom padding is 0 because each button carries its own vertical padding.
        root.setPadding(pad, pad, pad, 0);
        mTitleView = text(context, 17, Color.BLACK);
        mMessageView = text(context, 15, Color.DKGRAY);
        mMessageView.setPadding(0, pad, 0, pad);
        root.addView(mTitleView);
        root.addView(mMessageView);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, 15, Color.GRAY);
        cancel.setText(R.string.cancel);
        cancel.setPadding(0, pad, 0, pad);
        TextView ok = text(context, 15, context.getResources().getColor(R.color.appColor));
        ok.setText(R.string.determine);
        ok.setPadding(0, pad, 0, pad);
        // A width of 0 with weight 1 on both buttons gives each one half of the row.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        cancel.setOnClickListener(v -> {
            // The dialog is already dismissed when the listener hears of it. With no listener set,
            // the button still closes the dialog.
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        ok.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onOk();
            }
        });
        // This call applies any title or message stored before onCreate created the views.
        bindTexts();
    }

    public void setTitleText(CharSequence title) {
        mTitle = title;
        bindTexts();
    }

    public void setMessageText(CharSequence message) {
        mMessage = message;
        bindTexts();
    }

    public void setContent(CharSequence content) {
        setMessageText(content);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }

    public void setOnOkClickListener(ConfirmListener listener) {
        // ConfirmListener extends OnConfirmListener, so this call replaces a listener set through
        // setOnConfirmListener, and the reverse holds too.
        mListener = listener;
    }

    private void bindTexts() {
        // Before onCreate the views are still null, so only the stored fields change here.
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle);
        // A null or empty title hides the title view. The message view stays visible even when its
        // text is empty.
        mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? android.view.View.GONE : android.view.View.VISIBLE);
        mMessageView.setText(mMessage);
    }

    private TextView text(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Hears which button closed the dialog.
     */
    public interface OnConfirmListener {
        void onOk();

        void onCancel();
    }

    /**
     * The same, under the name the gift actions use.
     */
    public interface ConfirmListener extends OnConfirmListener {
    }
}
