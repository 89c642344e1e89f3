/*
 * Single-field editor dialog for a room's name, password or topic, chosen by inputType. onCreate
 * inflates the layout, seeds the initial text, applies the mode's title, hint and length limit,
 * then wires the buttons and listeners. The OK button rejects empty text; otherwise it dismisses
 * and passes the text to the callback method matching the mode. Package helpers share its
 * package-private fields: LimitTextWatcher refreshes the counter, EditDialogShowListener focuses
 * the field and opens the keyboard, and HideKeyboardOnDismiss closes it.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.ToastUtil;

public class InputEditDialog extends AppCompatDialog {

    /**
     * Read by the show and dismiss listeners. EditDialogShowListener casts it to
     * RxAppCompatActivity, so it must be one.
     */
    Context context;
    EditText editText;
    TextView limitView;
    private TextView titleView;


    /**
     * 0 is name (25 chars), 1 is numeric password (8 chars) and 2 is topic (15 chars). Any other
     * value sets no title, hint or limit and leaves maxLength at 0.
     */
    private int inputType = 0;
    private String initialText;

    /**
     * Every method has an empty default, so a caller overrides only the one for the mode it opens.
     */
    public static abstract class InputEditDialogCallback {

        public void onTopicSubmit(String topic) {
        }

        public void onPasswordSubmit(String password) {
        }

        public void onNameSubmit(String name) {
        }
    }

    private InputEditDialogCallback callback;
    /**
     * Set in onCreate and read by LimitTextWatcher as the counter's denominator.
     */
    int maxLength = 0;


    public InputEditDialog(Context context, int inputType, String initialText) {
        super(context, R.style.TranslucentNoTitle);
        this.context = context;
        this.inputType = inputType;
        this.initialText = initialText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_edit);
        editText = (EditText) findViewById(R.id.et_content);
        limitView = (TextView) findViewById(R.id.tv_limit);
        titleView = (TextView) findViewById(R.id.tv_title);

        // The text is inserted before the length filter and text watcher are added, so it is not
        // cut to the limit and does not update the counter. updateLimitText covers the counter
        // below: for example, initial "abc" in topic mode shows 3/15.
        if (!TextUtils.isEmpty(initialText)) {
            editText.setText(initialText);
            editText.setSelection(initialText.length());
        }

        if (inputType == 1) {
            titleView.setText(getContext().getString(R.string.room_password));
            limitView.setVisibility(View.VISIBLE);
            // TYPE_CLASS_NUMBER asks for a numeric keyboard for the password.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_password));
            maxLength = 8;
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });

            updateLimitText();
        } else if (inputType == 0) {
            titleView.setText(getContext().getString(R.string.room_name_editor));
            limitView.setVisibility(View.VISIBLE);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_name));
            maxLength = 25;
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
            updateLimitText();
        } else if (inputType == 2) {
            titleView.setText(getContext().getString(R.string.room_topic_editor));
            limitView.setVisibility(View.VISIBLE);
            editText.setHint(getContext().getString(R.string.please_enter_the_room_topic));
            maxLength = 15;
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)
            });
            updateLimitText();
        }

        findViewById(R.id.btn_cancel).setOnClickListener((v) -> dismiss());
        // Empty text shows a toast and keeps the dialog open. Without a callback, the click does
        // nothing.
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtil.show(getContext().getString(R.string.no_null));
                return;
            }
            if (callback != null) {
                dismiss();
                // Only the callback method matching inputType is called; other modes just dismiss.
                if (inputType == 1) {
                    callback.onPasswordSubmit(editText.getText().toString());
                } else if (inputType == 0) {
                    callback.onNameSubmit(editText.getText().toString());
                } else if (inputType == 2) {
                    callback.onTopicSubmit(editText.getText().toString());
                }

            }
        });
        editText.addTextChangedListener(new LimitTextWatcher(this));
        setOnShowListener(new EditDialogShowListener(this));
        setOnDismissListener(new HideKeyboardOnDismiss(this));
    }

    public void setCallback(InputEditDialogCallback callback) {
        this.callback = callback;
    }


    /**
     * Writes the same "length/max" format that LimitTextWatcher writes on each edit.
     */
    private void updateLimitText() {
        limitView.setText(editText.getText().toString().length() + "/" + maxLength);
    }
}
