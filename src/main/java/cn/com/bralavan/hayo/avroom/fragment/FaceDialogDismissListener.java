package cn.com.bralavan.hayo.avroom.fragment;

import android.content.DialogInterface;

/**
 * Forgets the room's face dialog when it closes, so the next tap makes a fresh one.
 */
class FaceDialogDismissListener implements DialogInterface.OnDismissListener {
    final AvRoomGameFragment.BottomActionListener parent;

    FaceDialogDismissListener(AvRoomGameFragment.BottomActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        parent.owner.faceDialog = null;
    }
}
