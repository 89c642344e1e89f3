/*
 * Shows the current user's family profile (cover image, name and a verification switch), read once
 * from the family cached in FamilyModel, and lets the user change it. Tapping the avatar row
 * offers camera or album; the chosen image returns through takeSuccess, is uploaded with
 * FileModel, and on success onUpload shows the new URL and asks the presenter to update the family
 * icon. Tapping the name row opens a text input screen holding the current name, and the disband
 * row opens a confirmation dialog. familyInfo is the state these paths share, and it stays null
 * when no family is cached.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseMvpActivity;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.family.presenter.FamilyInfoPresenter;
import cn.com.bralavan.hayo.family.contract.SimpleListView;
import cn.com.bralavan.hayo.family.dialog.DisbandDialog;
import cn.com.bralavan.hayo.ui.widget.DialogButton;

import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.dratavan.xchat_android_library.base.factory.CreatePresenter;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(FamilyInfoPresenter.class)
public class FamilyInfoActivity extends BaseMvpActivity<SimpleListView, FamilyInfoPresenter>
        implements SimpleListView, View.OnClickListener, ErbanTakePhotoActivity.Callback {
    private LinearLayout avatarLayout;
    private RoundedImageView coverImage;
    private LinearLayout nameLayout;
    TextView nameText;
    private TextView disbandText;
    IOSSwitchView identityCheckSwitch;

    /**
     * Set only in initData; when it is null the name row click does nothing, while the avatar and
     * disband rows still react.
     */
    private FamilyInfo familyInfo;

    /**
     * No extras are passed, because the screen takes all its data from FamilyModel and not from
     * the intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FamilyInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_info);
        initTitleBar(getString(R.string.family_info));
        avatarLayout = findViewById(R.id.ll_family_avatar);
        coverImage = findViewById(R.id.riv_family_cover);
        nameLayout = findViewById(R.id.ll_family_name);
        nameText = findViewById(R.id.tv_family_name);
        disbandText = findViewById(R.id.tv_family_disband);
        identityCheckSwitch = findViewById(R.id.sv_identity_check);

        avatarLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        disbandText.setOnClickListener(this);
        identityCheckSwitch.setOnSwitchStateChangeListener(new FamilyInfoSwitchListener(this));
        // Runs after all listeners are attached, so the switch already has its listener when
        // initData sets its first state.
        initData();
    }

    private void initData() {
        familyInfo = FamilyModel.Instance().getMyFamily();
        // With no cached family the user gets a toast and the views keep whatever the layout shows
        // by default.
        if (familyInfo == null) {
            toast(getString(R.string.family_no_data));
            return;
        }
        // dontAnimate stops Glide from playing a transition when the cover loads.
        GlideApp.with(this)
                .load(familyInfo.getFamilyIcon())
                .dontAnimate()
                .into(coverImage);
        nameText.setText(familyInfo.getFamilyName());

        // A verifyType of 1 turns the switch on and any other value turns it off; both branches
        // call setOn, so the switch always matches the cached family.
        if (1 == familyInfo.getVerifyType()) {
            identityCheckSwitch.setOn(true, false);
        } else {
            identityCheckSwitch.setOn(false, false);
        }
    }

    /**
     * Replaces the base title bar setup with the family styling: title colour, family back arrow
     * and, on KitKat and later when needSteepStateBar allows it, immersive mode. It looks the bar
     * up by id, so it must run after setContentView; if the layout has no title_bar nothing is
     * styled.
     */
    @Override
    public void initTitleBar(String title) {
        mTitleBar = (TitleBar) findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && needSteepStateBar()) {
                mTitleBar.setImmersive(true);
            }
            mTitleBar.setTitleColor(getResources().getColor(R.color.color_family_title_text));
            mTitleBar.setLeftImageResource(R.mipmap.ic_family_left_arrow);
            mTitleBar.setLeftClickListener(v -> onLeftClickListener());
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Clicks are routed by comparing view ids with the ids of the fields bound in onCreate.
        if (viewId == avatarLayout.getId()) {
            // The activity is passed both as the host and as the Callback, so the picked image
            // returns to takeSuccess, takeFail or takeCancel.
            DialogButton buttonItem1 = new DialogButton(getString(R.string.take_a_photo), () -> ErbanTakePhotoActivity.startCamera(this, this));
            DialogButton buttonItem2 = new DialogButton(getString(R.string.album), () -> ErbanTakePhotoActivity.startGalleryPick(this, this));

            List<DialogButton> buttonItems = new ArrayList<>();
            buttonItems.add(buttonItem1);
            buttonItems.add(buttonItem2);
            getDialogManager().showButtonListDialog(buttonItems, getString(R.string.cancel), false);

        } else if (viewId == nameLayout.getId() && familyInfo != null) {
            // The input screen receives the current name and reports the edited one back through
            // FamilyInfoInputListener.
            FamilyTextInputActivity.start(this, familyInfo.getFamilyName(), new FamilyInfoInputListener(this));

        } else if (viewId == disbandText.getId()) {
            new DisbandDialog(this).show();
        }
    }

    /**
     * 选中结果回调
     */
    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        // The progress dialog opened here is closed by onUpload on success or by onUploadFail on
        // error.
        getDialogManager().showProgressDialog(FamilyInfoActivity.this, getString(R.string.please_wait));
        // Only the compressed image path is uploaded; bindToLifecycle ties the subscription to
        // this activity's lifecycle, and the callback gets either a URL or a throwable.
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (null != throwable) {
                        onUploadFail();
                    } else {
                        onUpload(url);
                    }
                });
    }

    /**
     * 选择失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        // No progress dialog is open at this point, so the picker's message is shown as a toast
        // and nothing needs to be dismissed.
        toast(msg);
    }

    /**
     * 取消选择
     */
    @Override
    public void takeCancel() {

    }

    /**
     * Shows the uploaded image at once from its URL, falling back to the default head drawable if
     * it fails to load, then asks the presenter to store the URL as the family icon.
     * FamilyInfoModifyObserver handles the result.
     */
    public void onUpload(String url) {
        getDialogManager().dismissDialog();
        GlideApp.with(this)
                .load(url)
                .error(R.drawable.default_user_head)
                .into(coverImage);
        getMvpPresenter().updateIcon(url).subscribe(new FamilyInfoModifyObserver(this));
    }

    /**
     * Called on upload error: shows the failure toast and closes the progress dialog opened in
     * takeSuccess.
     */
    public void onUploadFail() {
        toast(getString(R.string.update_failed_not_code));
        getDialogManager().dismissDialog();
    }
}
