/*
 * Forwards each click on its view to SecretCodeDialog.onViewClicked, which tells views apart by
 * the View it receives; the inherited debouncing drops rapid repeat clicks first.
 */
package cn.com.bralavan.hayo.module_hall.secretcode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binding reference is kept alongside the dialog; only the dialog is called when a click
 * arrives.
 */
class SecretCodeDialogSecondClick extends DebouncingOnClickListener {
    final SecretCodeDialog_ViewBinding binding;
    final SecretCodeDialog dialog;

    SecretCodeDialogSecondClick(SecretCodeDialog_ViewBinding binding, SecretCodeDialog dialog) {
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onViewClicked(view);
    }
}
