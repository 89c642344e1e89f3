/*
 * Shows a full-screen, top-anchored level-up panel as an Activity, started through start with a
 * level name and a type. init wires the tap handlers, reads the extras, sizes the name text,
 * parses level_up.svga with a LevelUpAnimationCallback and registers with EventBus. onDestroy
 * stops the animation and unregisters. Tapping the animation or the bottom area closes the panel,
 * the button opens a web page chosen by type, and any LoginEvent closes it too.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.BadgeBaseBinding;
import cn.com.bralavan.hayo.ui.webview.CommonWebViewActivity;

import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.event.LoginEvent;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(R.layout.dialog_level_up)
public class LevelUpDialog extends BaseBindingActivity<BadgeBaseBinding> {

    /**
     * Level kind taken from the intent: 1, 2 or 3 picks the level page the button opens, and it
     * defaults to 1 when the extra is absent.
     */
    private int type = 1;

    public static void start(Context context, String str, int i) {
        Intent intent = new Intent(context, LevelUpDialog.class);
        // NEW_TASK lets callers pass a context that is not an Activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("name", str);
        intent.putExtra("type", i);
        context.startActivity(intent);
    }

    private void playLevelUpAnimation() {
        new SVGAParser(this).parse("level_up.svga", new LevelUpAnimationCallback(this));
    }

    @Override
    protected void init() {
        this.mBinding.svgaImage.setOnClickListener(view -> LevelUpDialog.this.finish());
        this.mBinding.bottomLayout.setOnClickListener(view -> LevelUpDialog.this.finish());
        // The lambda reads type when tapped, not now, so it sees the value assigned from the
        // intent below; any value other than 1, 2 or 3 makes the button do nothing.
        this.mBinding.button.setOnClickListener(view -> {
            switch (type) {
                case 1:
                    CommonWebViewActivity.start(LevelUpDialog.this.context, UriProvider.getUserLevelUrl());
                    return;
                case 2:
                    CommonWebViewActivity.start(LevelUpDialog.this.context, UriProvider.getUserCharmLevelUrl());
                    return;
                case 3:
                    CommonWebViewActivity.start(LevelUpDialog.this.context, UriProvider.getUserTimeLevelUrl());
                    return;
                default:
                    return;
            }
        });
        type = getIntent().getIntExtra("type", 1);
        this.mBinding.setCount(type);
        String name = getIntent().getStringExtra("name");
        // Names of exactly two characters get size 44 and names of three or more get 36, while
        // shorter names keep the size from the layout.
        if (name.length() == 2) {
            this.mBinding.labelView.setTextSize(44.0f);
        } else if (name.length() > 2) {
            this.mBinding.labelView.setTextSize(36.0f);
        }
        this.mBinding.labelView.setText(name);
        playLevelUpAnimation();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window settings are applied before super.onCreate runs: the panel extends into the
        // display cutout on Android P and later, and immersive flags hide the status and
        // navigation bars.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.horizontalMargin = 0.0f;
        getWindow().setAttributes(layoutParams);
        getWindow().setGravity(Gravity.TOP);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SVGA playback and undoes the EventBus registration made in init, so the bus no
        // longer holds this Activity.
        this.mBinding.svgaImage.stopAnimation();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        finish();
    }
}
