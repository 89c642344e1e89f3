/*
 * Permission callback for OpenRoomActivity whose superPermission hook does nothing.
 */
package cn.com.bralavan.hayo.avroom.activity;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;

class OpenRoomPermissionCallback implements PermissionActivity.PermissionCallback {
    final OpenRoomActivity activity;

    OpenRoomPermissionCallback(OpenRoomActivity openRoomActivity) {
        this.activity = openRoomActivity;
    }

    @Override
    public void superPermission() {
    }
}
