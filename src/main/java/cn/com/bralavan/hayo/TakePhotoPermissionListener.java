/*
 * Permission callback for ErbanTakePhotoActivity. When superPermission is called, it starts taking
 * a photo.
 */
package cn.com.bralavan.hayo;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;

class TakePhotoPermissionListener implements PermissionActivity.PermissionCallback {
    final ErbanTakePhotoActivity activity;

    TakePhotoPermissionListener(ErbanTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        activity.takePhoto();
    }
}
