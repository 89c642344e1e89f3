/*
 * Edits the logged-in user's private photo album. Photos come from the cached login UserInfo and
 * fill a grid whose first cell adds a photo, so photo indexes are grid positions minus one. Adding
 * goes from a camera or gallery choice through the TakePhoto callbacks, a file upload and an add
 * photo request; deleting sends a delete request, and the observers of those requests work through
 * the package-visible members. Going back returns RESULT_OK with an isChanged extra taken from the
 * changed flag.
 */
package cn.com.bralavan.hayo.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.common.permission.PermissionActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.user.bean.UserPhoto;
import com.dratavan.xchat_android_library.utils.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserModifyPhotosActivity extends TakePhotoActivity implements UserPhotosEditAdapter.OnPhotoActionListener {
    /**
     * Sent to the caller as isChanged by onBackPressed; package-visible so other classes in the
     * package can set it.
     */
    boolean changed = false;

    private GridView photoGrid;

    private UserPhotosEditAdapter photoAdapter;

    private TitleBar.Action editAction;
    /**
     * Edit mode state; toggleEditMode flips it together with the adapter and the title action
     * label.
     */
    private boolean editing;

    /**
     * Used as the Intent context in onItemClick; set in onCreate.
     */
    private UserModifyPhotosActivity self;
    long userId;
    UserInfo userInfo;
    /**
     * One callback instance for the camera permission check, reused for every request.
     */
    PermissionActivity.PermissionCallback cameraPermissionCallback = new CameraPermissionCallback(this);

    final void checkPermissionAndStartCamera() {
        checkPermission(cameraPermissionCallback, R.string.ask_camera, Manifest.permission.CAMERA);
    }

    private void initViews() {
        initTitleBar(getString(R.string.my_album));
        TitleBar bar = findViewById(R.id.title_bar);
        bar.setActionTextColor(getResources().getColor(R.color.text_color_dark));
        // The action starts labelled Edit; toggleEditMode finds its view through editAction to
        // relabel it.
        editAction = new PhotoSaveTextAction(this, getString(R.string.edit));
        bar.addAction(editAction);
        photoGrid = findViewById(R.id.gridView);
    }

    /**
     * The adapter gets !editing before the flag flips, so both end in the same state; XOR with
     * true just negates the flag. The label reads Done while editing and Edit otherwise, and is
     * left alone if the action's view is not a TextView.
     */
    final void toggleEditMode() {
        photoAdapter.setEditable(!editing);
        editing ^= true;
        photoAdapter.notifyDataSetChanged();
        View v = mTitleBar.getViewByAction(editAction);
        TextView tv = null;
        if (v instanceof TextView) {
            tv = (TextView) v;
        }
        if (tv != null) {
            if (editing) {
                tv.setText(R.string.done);
            } else {
                tv.setText(R.string.edit);
            }
        }
    }

    /**
     * Reads the list from userInfo each time, so callers must update userInfo first; needs a
     * non-null userInfo.
     */
    final void refreshPhotos() {
        photoAdapter.setPhotos(userInfo.getPrivatePhoto());
        photoAdapter.notifyDataSetChanged();
    }

    final void takePhoto() {
        // Each capture gets a unique name, picture_<current millis>.jpg; the parent folder is
        // created if missing.
        File file = FileUtils.getFile(this, "picture_" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);

        // Compression with a max size of 512000 is enabled before capture; the result arrives in
        // takeSuccess or takeFail.
        CompressConfig config = new CompressConfig.Builder()
                .create();
        config.setMaxSize(512000);//图片最大多少
        // 启用压缩
        getTakePhoto().onEnableCompress(config, false);
        //拍照，照片保存到 imageUri
        getTakePhoto().onPickFromCapture(imageUri);
    }

    /**
     * Second step of adding a photo: registers the uploaded file URL as an album photo, bound to
     * DESTROY so the observer is not called after the activity is destroyed.
     */
    public void uploadPhoto(String url) {
        Logger.d("onUploadPhoto:" + url);
        UserModel.get().requestAddPhoto(url).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new UserModifyPhotoObserver(this));
    }

    @Override
    public void onDeleteClick(int position) {
        // The progress dialog is shown before the position check; position 0 is the add cell and
        // has no photo, so no request is sent for it.
        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
        if (position == 0) {
            return;
        } else {
            // Grid position p maps to photo index p - 1; for example position 3 deletes index 2,
            // the third photo.
            UserPhoto p = userInfo.getPrivatePhoto().get(position - 1);
            UserModel.get().requestDeletePhoto(p.getPid())
                    .subscribe(new UserModifyObserver(this));
        }

    }

    /**
     * Closes the progress dialog shown by takeSuccess when the file upload fails.
     */
    public void onUploadFailed() {
        toast(getString(R.string.str_network_not_capable));
        getDialogManager().dismissDialog();
    }

    /**
     * 相册item点击监听
     */
    @Override
    public void onItemClick(int position) {
        // Clicks do nothing until a cached login user exists.
        if (userInfo == null) {
            return;
        }
        if (position == 0) {
            // Eight photos is the cap: with exactly 8 the add cell only shows the limit toast; a
            // null list passes this check.
            if (userInfo.getPrivatePhoto() != null && userInfo.getPrivatePhoto().size() == 8) {
                toast(getString(R.string.photo_has_max_count));
                return;
            }
            DialogButton dialogButton1 = new DialogButton(getString(R.string.take_a_photo), new PhotoCameraClickListener(this));
            DialogButton dialogButton2 = new DialogButton(getString(R.string.choose_from_photo_album), new PhotoPickClickListener(this));
            List<DialogButton> list = new ArrayList<>();
            list.add(dialogButton1);
            list.add(dialogButton2);
            // Offers camera or gallery, with a cancel button.
            getDialogManager().showPopupListCancelable(list, getString(R.string.cancel), false);
        } else {
            // A copy of the photo list goes in the Intent with the tapped photo's list index,
            // position - 1.
            ArrayList<UserPhoto> photos = new ArrayList<>();
            photos.addAll(userInfo.getPrivatePhoto());
            Intent intent = new Intent(self, ShowPhotoActivity.class);
            intent.putExtra("position", position - 1);
            intent.putExtra("photoList", photos);
            startActivity(intent);

        }
    }

    @Override
    public void onBackPressed() {
        // Every back navigation, including the title bar's left button, reports RESULT_OK; the
        // caller tells changes apart through isChanged.
        Intent data = new Intent();
        data.putExtra("isChanged", changed);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photos_modify);
        // Must follow setContentView because it looks up views in that layout.
        initViews();
        self = this;
        userId = getIntent().getLongExtra("userId", 0);
        // The album always belongs to the cached login user; the userId extra is stored but does
        // not choose whose photos are shown.
        userInfo = UserModel.get().getCacheLoginUserInfo();
        // Starts empty; refreshPhotos fills it once a login user is known.
        photoAdapter = new UserPhotosEditAdapter(this, new ArrayList<UserPhoto>(), this);
        photoGrid.setAdapter(photoAdapter);
        if (userInfo != null) {
            refreshPhotos();
        }
    }

    @Override
    public void onLeftClickListener() {
        onBackPressed();
    }

    /**
     * 获取照片成功
     */
    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // First step after a photo is taken or picked: the compressed file is uploaded, a returned
        // URL goes to uploadPhoto and an error goes to onUploadFailed, which closes this progress
        // dialog.
        getDialogManager().showProgressWithText(this, getString(R.string.pls_waiting));
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((s, t) -> {
                    // The callback gets a result or an error; a non-null error wins.
                    if (t != null) {
                        onUploadFailed();
                    } else {
                        uploadPhoto(s);
                    }
                });
    }

    /**
     * 失败回调
     */
    @Override
    public void takeFail(TResult result, String msg) {
        // A failed capture or pick only shows the message; no progress dialog was opened for it.
        toast(msg);
    }


    /**
     * Starts the screen for a result so the caller can read isChanged; requestCode is passed
     * through as given.
     */
    public static void start(Activity from, long userId, int requestCode) {
        Intent intent = new Intent(from, UserModifyPhotosActivity.class);
        intent.putExtra("userId", userId);
        from.startActivityForResult(intent, requestCode);
    }
}
