/*
 * Shows a non-cancelable upgrade prompt filled from a NewestVersionInfo. Confirm tries the store
 * app first, then the store web page, and starts an in-app download only when neither can be
 * opened. UpgradeDownloadListener writes that download's progress into the package-private
 * progressBar and progressText fields. The close image stops any running download and dismisses.
 * setVersionInfo must be called before the view is created, because initViews binds the text and
 * close visibility only when version info is present.
 */
package app.upgrade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.util.UIUtil;

import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo;
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel;

public class UpgradeDialog extends DialogFragment implements View.OnClickListener {

    private TextView contentText;
    private Button confirmButton;
    private ImageView closeImage;
    /**
     * Package-private so UpgradeDownloadListener can write download progress into these views
     * directly.
     */
    ProgressBar progressBar;
    TextView progressText;
    private TextView versionText;

    private RelativeLayout downloadingLayout;

    /**
     * Set through setVersionInfo before showing; if it is null, the layout's default text and
     * close image are left as they are.
     */
    private NewestVersionInfo versionInfo;


    /**
     * Status 3 hides the close image, and since the dialog is not cancelable the user then has no
     * way to dismiss it. Status 4 shows the close image, and any other value leaves the layout
     * default.
     */
    private void refreshCloseVisibility() {
        switch (versionInfo.getUpdateStatus()) {
            case 3:
                closeImage.setVisibility(View.GONE);
                break;
            case 4:
                closeImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void bindVersionInfo() {
        contentText.setText(versionInfo.getUpdateVersionDesc());
        // For example, an update version of 2.1.0 is displayed as V2.1.0.
        versionText.setText("V" + versionInfo.getUpdateVersion());
    }

    private void startDownload(){
        // Without version info no download starts and the progress layout stays hidden.
        if(versionInfo == null) return;
        downloadingLayout.setVisibility(View.VISIBLE);
        // The listener keeps a reference to this dialog and updates its progress views from the
        // download callbacks.
        UpgradeModel.get().downloadNewVersion(new UpgradeDownloadListener(UpgradeDialog.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_image:
                // Stopping first ensures an in-app download does not keep running after the dialog
                // is gone.
                if (UpgradeModel.get().isDownloading()){
                    UpgradeModel.get().stopDownload();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.btn_confirm:
                // Resets the button and hides the progress area before handing off; openMarket may
                // show the progress area again through startDownload.
                confirmButton.setVisibility(View.VISIBLE);
                downloadingLayout.setVisibility(View.GONE);
                openMarket(getContext());
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // 去掉系统默认的dialog系统背景、边框
        View view = inflater.inflate(R.layout.dialog_erban_update, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is fixed at 290 dp converted to pixels, and height follows the content.
        window.setLayout(UIUtil.dip2px(getContext(), 290), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps cannot dismiss the dialog, so the close image is the only
        // way out.
        setCancelable(false);

        initViews(view);
        return view;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // The tag check prevents stacking duplicate upgrade dialogs, and committing with state
        // loss allowed avoids an exception after state is saved.
        if (manager.findFragmentByTag(tag) == null) manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    private void initViews(View view) {
        closeImage = (ImageView) view.findViewById(R.id.close_image);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);

        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        contentText = (TextView) view.findViewById(R.id.tv_update_dialog_content);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressText = (TextView) view.findViewById(R.id.tv_upgrading_tips);
        versionText = (TextView) view.findViewById(R.id.tv_update_dialog_title);
        downloadingLayout = view.findViewById(R.id.rl_downloading_progress);


        if(versionInfo != null) {
            bindVersionInfo();
            refreshCloseVisibility();
        }
    }

    public void openMarket(Context context) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            // resolveActivity checks whether any app handles the market link, so startActivity is
            // called only when a handler exists.
            if (marketIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(marketIntent);
            } else {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                if (browserIntent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(browserIntent);
                } else {
                    // The in-app download is reached only when neither a store app nor a browser
                    // can open the store link.
                    startDownload();
                }
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        // This fixed tag is what show uses to detect an already attached upgrade dialog.
        this.show(fragmentManager, "ErbanUpdateDialog");
    }

    public void setVersionInfo(NewestVersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }
}
