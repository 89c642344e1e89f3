/*
 * Starts the activity's photo capture once the camera permission request reports back through
 * superPermission.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;

/**
 * 拍照权限回调
 */
class TakePhotoPermissionListener implements PermissionActivity.PermissionCallback {

    final RoomSettingActivity activity;

    TakePhotoPermissionListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void superPermission() {
        activity.takePhoto();
    }
}
