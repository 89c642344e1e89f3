/*
 * Confirm-button handler for RoomTagDialog. It reports the selected tag only when one exists, its
 * id differs from the room's current tag id and a listener is set; it dismisses in every case.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

class TagConfirmListener implements android.view.View.OnClickListener {
    final RoomTagDialog dialog;

    TagConfirmListener(RoomTagDialog dialog1) {
        dialog = dialog1;
    }

    public void onClick(View view) {
        if (dialog.selectedTag != null && dialog.selectedTag.getId() != dialog.roomInfo.getTagId() && dialog.tagSelectListener != null)
            dialog.tagSelectListener.onResult(dialog.selectedTag);
        dialog.dismiss();
    }
}
