/*
 * Cancels the dialog's pending tag request on dismissal, so a late response is not delivered to
 * showTags on a closed dialog.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.content.DialogInterface;

class TagDialogDismissListener implements android.content.DialogInterface.OnDismissListener {
    final RoomTagDialog dialog;

    TagDialogDismissListener(RoomTagDialog dialog1) {
        dialog = dialog1;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        if (dialog.tagRequest != null && !dialog.tagRequest.isDisposed())
            dialog.tagRequest.dispose();
    }
}
