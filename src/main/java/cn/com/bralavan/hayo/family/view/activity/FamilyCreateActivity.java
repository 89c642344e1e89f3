/*
 * Builds its screen in code, then fetches the creation parameters and hands them to
 * FamilyCreateCostCallback. The state shared between the steps is familyPicUrl and whether
 * createButton is enabled. takeSuccess sets the URL after an upload and enables the button only
 * when a trimmed name exists, and create() disables the button while its request runs. create()
 * must follow a successful upload; otherwise it returns without sending anything.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.ErbanTakePhotoActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.ui.widget.DialogButton;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.family.model.FamilyModel;
import com.dratavan.xchat_android_core.file.FileModel;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a family: a picture (camera or album, uploaded at once) and a name of up to 25 characters; the
 * button, which shows the gold the creation costs, is enabled once both are given. A created family
 * opens its home page.
 */
public class FamilyCreateActivity extends BaseActivity implements ErbanTakePhotoActivity.Callback {
    /**
     * The gold the creation costs, as the server tells it.
     */
    long requiredGold;
    /**
     * Set by takeSuccess to the uploaded picture's URL. create() returns silently while it is
     * empty.
     */
    String familyPicUrl;
    TextView createButton;
    TextView nameLengthText;
    ImageView ruleImage;
    private ImageView picImage;
    private EditText nameEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FamilyCreateActivity.class));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 80 dp turned into pixels, so the picture is a square of that size.
        int size = UIUtil.dip2px(this, 80d);
        picImage = new ImageView(this);
        picImage.setImageResource(R.drawable.default_cover);
        picImage.setOnClickListener(v -> choosePicture());
        root.addView(picImage, new LinearLayout.LayoutParams(size, size));
        nameEdit = new EditText(this);
        nameEdit.setHint(R.string.family_name_hint);
        nameEdit.addTextChangedListener(new FamilyNameTextWatcher(this));
        root.addView(nameEdit);
        nameLengthText = new TextView(this);
        nameLengthText.setText("0/25");
        root.addView(nameLengthText);
        ruleImage = new ImageView(this);
        ruleImage.setAdjustViewBounds(true);
        root.addView(ruleImage);
        createButton = new Button(this);
        // Disabled until a picture is uploaded and a name is present.
        createButton.setEnabled(false);
        createButton.setOnClickListener(v -> create());
        root.addView(createButton);
        setContentView(root);
        // The request is tied to the activity's lifecycle, so a result that arrives after the
        // activity ends is not delivered.
        FamilyModel.Instance().createFamilyParam().compose(bindToLifecycle()).subscribe(new FamilyCreateCostCallback(this));
    }

    private void choosePicture() {
        List<DialogButton> buttons = new ArrayList<>();
        buttons.add(new DialogButton(getString(R.string.take_a_photo), new FamilyCreatePhotoClickListener(this)));
        // The activity is both the host and the Callback, so the album result comes back through
        // takeSuccess, takeFail or takeCancel.
        buttons.add(new DialogButton(getString(R.string.album), () -> ErbanTakePhotoActivity.startGalleryPick(this, this)));
        getDialogManager().showButtonListDialog(buttons, getString(R.string.cancel), false);
    }

    @SuppressLint("CheckResult")
    private void create() {
        String name = nameEdit.getText().toString().trim();
        // The name is trimmed first, so "  abc  " counts as 3 characters. A name of 26 or more
        // characters, or no uploaded picture, returns without a message.
        if (name.length() > 25 || TextUtils.isEmpty(familyPicUrl)) {
            return;
        }
        // Disabled while the request runs, so repeated taps send only one creation.
        createButton.setEnabled(false);
        FamilyModel.Instance().createFamily(AuthModel.get().getCurrentUid(), familyPicUrl, name)
                .compose(bindToLifecycle())
                .subscribe((result, throwable) -> {
                    // Re-enabled on every outcome, so a failed attempt can be tried again.
                    createButton.setEnabled(true);
                    if (throwable != null) {
                        toast(throwable.getMessage());
                    } else if (result == null || !result.isSuccess() || result.getData() == null) {
                        // A null result shows the network error text; any other failure shows the
                        // server's own message.
                        toast(result == null ? getString(R.string.netword_error) : result.getMessage());
                    } else {
                        FamilyHomeActivity.start(this, result.getData().getFamilyId());
                        // Closed after opening the family home, so going back skips the creation
                        // form.
                        finish();
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void takeSuccess(TResult result) {
        FileModel.get().uploadFile(result.getImage().getCompressPath())
                .compose(bindToLifecycle())
                .subscribe((url, throwable) -> {
                    if (throwable != null) {
                        // On failure, the previous picture and URL stay as they were.
                        toast(R.string.upload_faild);
                        return;
                    }
                    familyPicUrl = url;
                    ImageLoader.loadImage(this, url, picImage);
                    // A blank name, for example one made only of spaces, keeps the button disabled
                    // even when a picture is set.
                    createButton.setEnabled(!TextUtils.isEmpty(nameEdit.getText().toString().trim()));
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        toast(msg);
    }

    @Override
    public void takeCancel() {
    }
}
