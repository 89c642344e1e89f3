/*
 * On dismiss, clears the fragment's gift dialog reference so it no longer points at a closed
 * dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.content.DialogInterface;

class GiftDialogDismissListener implements DialogInterface.OnDismissListener {
    final AvRoomGameFragment.BottomActionListener parent;
    GiftDialogDismissListener(AvRoomGameFragment.BottomActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.fragment.giftDialog = null;
    }
}
