/*
 * Dialog button listener that starts camera capture through ErbanTakePhotoActivity, passing
 * OpenRoomActivity for both arguments.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

class OpenRoomTakePhotoListener implements DialogButton.ButtonClickListener {
    final OpenRoomActivity activity;

    OpenRoomTakePhotoListener(OpenRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        ErbanTakePhotoActivity.startCamera(activity, activity);
    }
}
