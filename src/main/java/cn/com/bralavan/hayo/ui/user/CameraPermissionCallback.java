/*
 * Permission callback that opens the camera on the photo-editing activity once the permission flow
 * reports success through superPermission.
 */
package cn.com.bralavan.hayo.ui.user;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;

class CameraPermissionCallback implements PermissionActivity.PermissionCallback {

    final UserModifyPhotosActivity activity;

    CameraPermissionCallback(UserModifyPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        activity.takePhoto();
    }
}
