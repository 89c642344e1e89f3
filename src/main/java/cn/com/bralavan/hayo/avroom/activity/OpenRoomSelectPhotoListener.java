/*
 * Dialog button listener that opens the gallery picker through ErbanTakePhotoActivity, passing
 * OpenRoomActivity for both arguments.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

class OpenRoomSelectPhotoListener implements DialogButton.ButtonClickListener {
    final OpenRoomActivity activity;

    OpenRoomSelectPhotoListener(OpenRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ErbanTakePhotoActivity.startGalleryPick(activity, activity);
    }
}
