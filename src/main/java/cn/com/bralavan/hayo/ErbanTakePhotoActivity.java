/*
 * Hosts one photo operation from the TakePhoto library. A static starter stores the caller's
 * Callback in a static field, puts an operation type in the Intent and starts this activity.
 * onCreate reads the type and runs one of three things: a gallery pick with crop, a camera capture
 * gated by the camera permission, or a multi-pick with crop. The library's takeSuccess, takeFail
 * and takeCancel are passed on to that Callback, and then the screen finishes. Because the
 * listener is static, each launch replaces the previous one, so only the latest caller hears a
 * result.
 */
package cn.com.bralavan.hayo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.common.permission.PermissionUtils;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;

public class ErbanTakePhotoActivity extends TakePhotoActivity {
    /**
     * One shared listener: each launch replaces it and onDestroy clears it once the screen finishes
     * (an instance destroyed to be recreated leaves it for the new one).
     */
    private static Callback callback;

    /**
     * These are the extra keys for the operation type and the multi-pick limit. onCreate falls
     * back to gallery pick (1) and a limit of 1 when an extra is missing.
     */
    private static final String OPERATION_TYPE_INTENT = "OPERATION_TYPE";
    private static final String MULTIPLE_SELECT_PHOTO_LIMIT = "MULTIPLE_SELECT_PHOTO_LIMIT";
    private static final int OPERATION_TYPE_GALLERY_PICK = 1;
    private static final int OPERATION_TYPE_CAPTURE = 2;
    private static final int OPERATION_TYPE_MULTIPLE_WITH_CROP = 3;

    /**
     * Handed to checkPermission for the camera request; each instance builds its own, holding a
     * reference to this activity.
     */
    PermissionActivity.PermissionCallback permissionCallback = new TakePhotoPermissionListener(this);

    public static void startCamera(Context context, Callback listener) {
        Bundle t = new Bundle();
        t.putInt(OPERATION_TYPE_INTENT, OPERATION_TYPE_CAPTURE);
        launch(context, t, listener);
    }

    private void checkPermissionAndStartCamera() {
        // Asks for CAMERA with R.string.ask_camera as its text; what runs after the answer is left
        // to permissionCallback.
        checkPermission(permissionCallback, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    private void pickFromGalleryWithCrop() {

        // Each call names a new picture_<currentTimeMillis>.jpg, so calls in different
        // milliseconds get different paths. The parent folder is created first because the cropped
        // image is written there.
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        //设置压缩规则
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(compressConfig, true);

        CropOptions options = new CropOptions.Builder()
                .setWithOwnCrop(true)
                .create();

        // The crop uses the library's own crop screen and is written to imageUri; the outcome
        // comes back through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onPickFromGalleryWithCrop(imageUri, options);
    }

    private void pickMultipleWithCrop(int maxLimit) {

        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        //设置压缩规则
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        getTakePhoto().onEnableCompress(compressConfig, true);

        CropOptions options = new CropOptions.Builder()
                .setWithOwnCrop(true).create();
        // Up to maxLimit images are picked, each cropped under the same options.
        getTakePhoto().onPickMultipleWithCrop(maxLimit, options); //会根据options来裁剪
    }

    /**
     * Same file and crop setup as the gallery path, but the image comes from the camera and
     * onEnableCompress gets false instead of true.
     */
    final void takePhoto() {
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        //设置压缩规则
        CompressConfig compressConfig = new CompressConfig.Builder().create();
        //不压缩图片
        getTakePhoto().onEnableCompress(compressConfig, false);
        CropOptions options = new CropOptions.Builder()
                .setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: startCamera puts 2 under OPERATION_TYPE, so operationType is 2 and the capture
        // branch runs. maxLimit stays 1, since neither startCamera nor startGalleryPick sets it.
        int operationType = getIntent().getIntExtra(OPERATION_TYPE_INTENT, OPERATION_TYPE_GALLERY_PICK);
        int maxLimit = getIntent().getIntExtra(MULTIPLE_SELECT_PHOTO_LIMIT, 1);
        // A recreated instance (saved state) gets the result of the operation already started;
        // only a capture still waiting for the camera permission asks again.
        if (savedInstanceState != null && (operationType != OPERATION_TYPE_CAPTURE
                || PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA))) {
            return;
        }
        // A type outside 1 to 3 starts nothing, and the screen stays open with no callback fired.
        if (operationType == OPERATION_TYPE_GALLERY_PICK) {
            pickFromGalleryWithCrop();
        } else if (operationType == OPERATION_TYPE_CAPTURE) {
            checkPermissionAndStartCamera();
        } else if (operationType == OPERATION_TYPE_MULTIPLE_WITH_CROP) {
            pickMultipleWithCrop(maxLimit);
        }


    }

    @Override
    protected void onDestroy() {
        // Drops the static reference before teardown so no later result reaches the old listener;
        // kept when the screen is only being recreated.
        if (isFinishing()) callback = null;
        super.onDestroy();
    }

    @Override
    public void takeCancel() {
        // The null check covers a result arriving when no listener is set. finish then leads to
        // onDestroy with isFinishing true, which drops the listener.
        if (callback != null) callback.takeCancel();
        finish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (callback != null) callback.takeFail(result, msg);
        finish();
    }

    @Override
    public void takeSuccess(TResult result) {
        if (callback != null) callback.takeSuccess(result);
        finish();
    }

    public static void startGalleryPick(Context context, Callback listener) {
        Bundle t = new Bundle();
        t.putInt(OPERATION_TYPE_INTENT, OPERATION_TYPE_GALLERY_PICK);
        launch(context, t, listener);
    }

    /**
     * The listener is stored before startActivity, so it is in place when the new instance's
     * onCreate runs. A second launch before the first screen ends sends the first screen's result
     * to the second listener.
     */
    private static void launch(Context context, Bundle extras, Callback listener) {
        callback = listener;
        Intent intent = new Intent(context, ErbanTakePhotoActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public interface Callback {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
