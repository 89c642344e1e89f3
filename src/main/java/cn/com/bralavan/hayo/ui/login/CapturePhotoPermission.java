/*
 * Starts a camera capture into a new JPEG file named with a timestamp, storing the file name and
 * the File on the activity and turning on default compression before the capture request.
 */
package cn.com.bralavan.hayo.ui.login;

import android.net.Uri;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;

import com.jph.takephoto.compress.CompressConfig;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

class CapturePhotoPermission implements PermissionActivity.PermissionCallback {

    final AddUserInfoActivity activity;

    CapturePhotoPermission(AddUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public void superPermission() {
        // The millisecond timestamp gives each capture its own name, as picture_<millis>.jpg.
        activity.placeholderText = "picture_" + System.currentTimeMillis() + ".jpg";
        activity.avatarFile = FileUtils.getFile(activity, activity.placeholderText);
        // Creates any missing parent directories so the capture has somewhere to write the image.
        if (!activity.avatarFile.getParentFile().exists()) {
            activity.avatarFile.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(activity.avatarFile);//获取文件路径
        activity.getTakePhoto().onEnableCompress(CompressConfig.ofDefaultConfig(), true);
        activity.getTakePhoto().onPickFromCapture(imageUri);
    }

}
