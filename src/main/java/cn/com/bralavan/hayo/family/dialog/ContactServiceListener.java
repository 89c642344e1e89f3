/*
 * Forwards a click on the invite dialog's contact-service view to its confirm listener, passing
 * the dialog; without a listener nothing happens.
 */
package cn.com.bralavan.hayo.family.dialog;

import android.view.View;

class ContactServiceListener implements View.OnClickListener {

    final InviteConfirmDialog dialog;

    ContactServiceListener(InviteConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
    }
}
