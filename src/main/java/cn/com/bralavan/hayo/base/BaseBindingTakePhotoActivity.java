/*
 * Base activity that combines data binding with the TakePhoto library so a screen can get an image
 * from the camera or the gallery, crop it and upload it. A subclass calls
 * showTakePhotoOperationDialog. The camera button first checks the CAMERA permission and then
 * captures; the album button opens the gallery directly. Both crop into a new timestamped file.
 * TakePhoto then reports to takeSuccess or takeFail. takeSuccess shows a progress dialog and
 * uploads the compressed image. The result goes to onUpload, which notifies the single
 * OnUploadListener, or to onUploadFail; both close the dialog. The layout comes from
 * @ActivityLayout, as in BaseBindingActivity.
 */
package cn.com.bralavan.hayo.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingTakePhotoActivity<V extends ViewDataBinding> extends TakePhotoActivity implements View.OnClickListener {

    public V mBinding;
    /**
     * Only one listener is kept; setOnUploadListener replaces it, and it may stay null.
     */
    private BaseBindingTakePhotoActivity.OnUploadListener onUploadListener;
    private static final String CAMERA_PREFIX = "picture_";

    /**
     * The callback given to checkPermission; its superPermission starts the camera capture.
     */
    PermissionActivity.PermissionCallback checkPermissionListener = new PermissionActivity.PermissionCallback() {
        @Override
        public void superPermission() {
            takePhoto();
        }
    };

    private void checkPermissionAndStartCamera() {
        // takePhoto runs only through this callback, so the camera never starts before the CAMERA
        // permission check.
        checkPermission(checkPermissionListener, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    private void takePhoto() {
        // The name is CAMERA_PREFIX plus the current milliseconds plus ".jpg", so two picks in the
        // same millisecond would share one file.
        File file = FileUtils.getFile(this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
        // The parent directory must exist before its URI is handed to the capture; the mkdirs
        // result is ignored.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //拍照采用自定义裁剪
        CompressConfig config = new CompressConfig.Builder().create();
        // The camera path passes false as the second compress flag, while the album path passes
        // true.
        getTakePhoto().onEnableCompress(config, false);
        // Own crop uses TakePhoto's built-in cropper instead of another app.
        CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, cropOptions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout lookup as BaseBindingActivity: without @ActivityLayout, contentView is null
        // and the next line throws. No binding variable is set here.
        ActivityLayout contentView = getClass().getAnnotation(ActivityLayout.class);
        mBinding = DataBindingUtil.setContentView(this, contentView.value());
        init();
    }

    protected abstract void init();


    // 上传成功处理
    public void onUpload(String url) {
        // With no listener set, a successful upload only closes the dialog.
        if (onUploadListener != null) {
            onUploadListener.onUploadSuccess(url);
        }
        // The dialog is closed after the listener runs, so the listener still sees the progress
        // dialog on screen.
        getDialogManager().dismissDialog();
    }

    public void onUploadFail() {
        // The TakePhoto and upload error messages are not shown here, only this fixed string.
        toast(getString(R.string.update_failed_not_code));
        getDialogManager().dismissDialog();
    }


    //对外暴露的上传当前界面的图片
    public interface OnUploadListener {
        void onUploadSuccess(String url);
    }

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    protected void showTakePhotoOperationDialog() {
        // Capture waits for the permission check, while the album lambda below goes to the gallery
        // without one.
        DialogButton takePhotoButton = new DialogButton(BasicConfig.INSTANCE.getString(R.string.take_a_photo), () -> checkPermissionAndStartCamera());
        DialogButton albumButton = new DialogButton(BasicConfig.INSTANCE.getString(R.string.album), () -> {
            // Same file setup as takePhoto, so each album pick also crops into a new timestamped
            // file.
            File file = FileUtils.getFile(this, CAMERA_PREFIX + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            CompressConfig config = new CompressConfig.Builder().create();
            getTakePhoto().onEnableCompress(config, true);
            CropOptions cropOptions = new CropOptions.Builder().setWithOwnCrop(true).create();
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, cropOptions);
        });
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(takePhotoButton);
        buttons.add(albumButton);
        getDialogManager().showButtonListDialog(buttons, BasicConfig.INSTANCE.getString(R.string.cancel), false);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // No progress dialog is open at this point, because it is only shown in takeSuccess, so
        // nothing needs closing.
        toast(msg);
    }

    /**
     * Lint is silenced because the Disposable from subscribe is ignored; bindToLifecycle handles
     * ending the subscription.
     */
    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        getDialogManager().showProgressDialog(this, BasicConfig.INSTANCE.getString(R.string.waiting_text));
        // The compressed path is uploaded, which relies on compression having been turned on
        // before the pick. The two-argument callback receives either a url or a throwable.
        FileModel.get().uploadFile(result.getImage().getCompressPath()).compose(bindToLifecycle()).subscribe((url, throwable) -> {
            // On a failed upload the listener is not called; the user only sees a toast and the
            // dialog closes.
            if (throwable != null) {
                onUploadFail();
            } else {
                onUpload(url);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
}
