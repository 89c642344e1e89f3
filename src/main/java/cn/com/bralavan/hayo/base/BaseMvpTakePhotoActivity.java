/*
 * Lets a screen offer camera or album, takes the picture through ErbanTakePhotoActivity, then
 * uploads its compressed file with FileModel. A progress dialog covers the upload, and on success
 * the returned address goes to the one registered OnUploadListener.
 */
package cn.com.bralavan.hayo.base;

import android.annotation.SuppressLint;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_library.base.MvpView;
import com.dratavan.xchat_android_library.base.Presenter;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseMvpActivity that can take a picture (camera or album, cropped and compressed by the photo
 * screen) and upload it; the address of the upload goes to the OnUploadListener.
 */
public abstract class BaseMvpTakePhotoActivity<V extends MvpView, P extends Presenter<V>> extends BaseMvpActivity<V, P>
        implements ErbanTakePhotoActivity.Callback {

    /**
     * Holds one listener; while it is null, uploads still run but their address is dropped.
     */
    private OnUploadListener onUploadListener;

    public void setOnUploadListener(OnUploadListener onUploadListener) {
        this.onUploadListener = onUploadListener;
    }

    /**
     * Asks camera or album, then opens the photo screen; its result comes to takeSuccess.
     */
    protected void showTakePhotoOperationDialog() {
        List<DialogButton> buttons = new ArrayList<>();
        // The activity is passed twice: once to start the photo screen from, once as the callback
        // for its result.
        buttons.add(new DialogButton(BasicConfig.INSTANCE.getString(R.string.take_a_photo),
                () -> ErbanTakePhotoActivity.startCamera(this, this)));
        buttons.add(new DialogButton(BasicConfig.INSTANCE.getString(R.string.album),
                () -> ErbanTakePhotoActivity.startGalleryPick(this, this)));
        getDialogManager().showButtonListDialog(buttons, BasicConfig.INSTANCE.getString(R.string.cancel), false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void takeSuccess(TResult result) {
        // Shown before the upload starts and dismissed in the subscriber whether it succeeds or
        // fails.
        getDialogManager().showProgressDialog(this, BasicConfig.INSTANCE.getString(R.string.waiting_text));
        // bindToLifecycle ties the upload to this activity's lifecycle.
        FileModel.get().uploadFile(result.getImage().getCompressPath()).compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    getDialogManager().dismissDialog();
                    // On failure only a generic message is shown; the listener is not called.
                    if (throwable != null) {
                        toast(getString(R.string.update_failed_not_code));
                    } else if (onUploadListener != null) {
                        onUploadListener.onUploadSuccess(url);
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    /**
     * Cancelling the photo screen shows nothing and leaves the screen as it was.
     */
    @Override
    public void takeCancel() {
    }

    /**
     * Hears the address of an uploaded picture.
     */
    public interface OnUploadListener {
        void onUploadSuccess(String url);
    }
}
