/*
 * On dismiss, clears the fragment's room title dialog reference so it no longer points at a closed
 * dialog.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.content.DialogInterface;

class RoomTitleDialogDismissListener implements DialogInterface.OnDismissListener {
    final AvRoomGameFragment.BottomActionListener parent;
    RoomTitleDialogDismissListener(AvRoomGameFragment.BottomActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.fragment.roomTitleDialog = null;
    }
}
