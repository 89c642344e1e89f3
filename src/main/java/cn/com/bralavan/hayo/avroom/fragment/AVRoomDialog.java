/*
 * Builds the password prompt from four strings passed in as fragment arguments and checks the
 * input when OK is tapped. The OK handler trims the text, refuses an empty entry, then compares
 * DigestUtil.digest of it with the pwd argument; only a match reaches the callback. Neither button
 * dismisses the dialog while a callback is set, so closing it is left to the callback.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.digest.DigestUtil;

/**
 * Asks for the password of a locked room before entering it. The callback's onConfirm comes only
 * when the typed password's digest equals the room's (stored as a digest); a wrong one is told
 * and the dialog stays.
 */
public class AVRoomDialog extends DialogFragment {

    public interface AVRoomDialogCallback {
        void onConfirm();

        void onCancel();
    }

    private static final String KEY_TITLE = "title";
    private static final String KEY_OK = "ok";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_PWD = "pwd";

    private AVRoomDialogCallback callback;

    public static AVRoomDialog newInstance(String title, String ok, String cancel, String pwd) {
        AVRoomDialog dialog = new AVRoomDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_OK, ok);
        bundle.putString(KEY_CANCEL, cancel);
        bundle.putString(KEY_PWD, pwd);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnConfirmListener(AVRoomDialogCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_avroom_pwd, container, false);
        // A fragment made without newInstance has no arguments; an empty Bundle takes their place
        // so every lookup below returns null or its default instead of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String pwd = args.getString(KEY_PWD, "");
        ((TextView) view.findViewById(R.id.tv_title)).setText(args.getString(KEY_TITLE));
        EditText etInput = view.findViewById(R.id.et_input);
        TextView btnOk = view.findViewById(R.id.btn_ok);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk.setText(args.getString(KEY_OK));
        btnCancel.setText(args.getString(KEY_CANCEL));
        // Closing the dialog any other way than confirming counts as a cancel.
        setCancelable(false);
        btnOk.setOnClickListener(v -> {
            // Whitespace around the entry is dropped before hashing, so "1234 " is checked as
            // "1234".
            String input = etInput.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                Toast.makeText(getContext(), R.string.please_enter_the_room_password, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.equals(DigestUtil.digest(input), pwd)) {
                Toast.makeText(getContext(), R.string.password_comparison_failed_tip, Toast.LENGTH_SHORT).show();
            } else if (callback != null) {
                callback.onConfirm();
            } else {
                dismiss();
            }
        });
        btnCancel.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            } else {
                dismiss();
            }
        });
        return view;
    }
}
