/*
 * Debounced click handler attached to the sign-in dialog's ll_close view. It forwards the clicked
 * view to SignInDialog.onViewClicked, which dismisses the dialog when the id matches.
 */
package cn.com.bralavan.hayo.radish.signin.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInDialogClickListener extends DebouncingOnClickListener {
    final SignInDialog_ViewBinding binding;
    final SignInDialog dialog;

    SignInDialogClickListener(SignInDialog_ViewBinding binding, SignInDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View p0) {
        dialog.onViewClicked(p0);
    }
}
