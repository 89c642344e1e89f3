/*
 * Forwards each click on its view to ShareSecretCodeDialog.onViewClicked, which tells views apart
 * by the View it receives; the inherited debouncing drops rapid repeat clicks first.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding reference is kept alongside the dialog; only the dialog is called on click.
 */
class ShareSecretCodeDialogSecondClick extends DebouncingOnClickListener {
    final ShareSecretCodeDialog_ViewBinding binding;
    final ShareSecretCodeDialog dialog;

    ShareSecretCodeDialogSecondClick(ShareSecretCodeDialog_ViewBinding binding, ShareSecretCodeDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
