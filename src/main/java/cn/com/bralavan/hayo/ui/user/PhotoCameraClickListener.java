/*
 * Dialog button handler that asks the photo activity to check camera permission and start the
 * camera.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.ui.widget.DialogButton;

class PhotoCameraClickListener implements DialogButton.ButtonClickListener {
    final UserModifyPhotosActivity activity;

    PhotoCameraClickListener(UserModifyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.checkPermissionAndStartCamera();
    }
}
