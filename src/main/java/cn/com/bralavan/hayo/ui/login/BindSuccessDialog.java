/*
 * Shows an untitled, fixed-width dialog that can only be closed from its close view, and reports
 * each dismissal to an optional DismissCallback. onCreateView blocks the back key and outside
 * touches, so the dismiss() reached from the close click is the normal way out.
 */
package cn.com.bralavan.hayo.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class BindSuccessDialog extends DialogFragment implements View.OnClickListener {

    private DismissCallback listener;

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * Calls close() after the fragment is dismissed, then clears the listener, so a second
     * dismiss() does not notify it again.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.close();
        }
        listener = null;
    }

    /**
     * 返回关闭
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_close)
            dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returning true consumes every key, including back, so the keyboard cannot cancel the
        // dialog.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> true);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_bind_success, container, false);
        view.findViewById(R.id.tv_dialog_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is 308 dp passed through DensityUtils.dip2px, and the height wraps the
        // content; this is set in onResume, where the dialog window exists.
        getDialog().getWindow().setLayout(DensityUtils.dip2px(getContext(), 308f), ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public interface DismissCallback {
        void close();
    }

}
