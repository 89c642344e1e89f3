/*
 * Shows the splash image with a fade-in, swapping in a remote splash picture when one is stored
 * locally, and starts home and initial data loading in the background. When the animation ends,
 * SplashJumpTask opens the main screen unless a tap on the image has already sent the user to the
 * splash link. The activityClicked flag is shared between the two paths.
 */
package cn.com.bralavan.hayo.other.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.bralavan.hayo.MainActivity;
import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseActivity;
import cn.com.bralavan.hayo.databinding.ActivitySplashBinding;

import com.netease.nim.uikit.support.glide.GlideApp;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.SplashComponent;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by onClick once a link launch happens; read by SplashJumpTask to skip its automatic
     * jump.
     */
    boolean activityClicked = false;
    private ActivitySplashBinding binding;

    private SplashComponent splashComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second launch into an already running task closes at once instead of showing the
        // splash again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.activityImage.setOnClickListener(this);
        // On recreation the old intent is replaced with an empty one, so extras from the earlier
        // launch are dropped.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }


    private void startAnimation() {
        binding.activityImage.setAlpha(0.4f);
        binding.activityImage.animate().alpha(1f).setDuration(1000L).setStartDelay(0L).start();
        // This chain carries the end action; SplashJumpTask runs once it finishes.
        binding.activityImage.animate()
                .setDuration(2000L)
                .withEndAction(new SplashJumpTask(this))
                .setStartDelay(1000L)
                .start();

    }


    private void loadSplashImage() {
        splashComponent = InitialModel.get().getLocalSplashVo();
        if (splashComponent != null && !TextUtils.isEmpty(splashComponent.getPict()))
            GlideApp.with(this).load(splashComponent.getPict()).into(binding.activityImage);
    }

    protected void initData() {
        loadSplashImage();
        // Both subscriptions discard their results; they only start loading data ahead of the main
        // screen.
        HomeModel.get().getMainTabData().subscribe();
        InitialModel.get().init(true).subscribe();
        startAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity) {
            if (splashComponent == null)
                return;
            String link = splashComponent.getLink();
            int type = splashComponent.getType();
            // A splash without a link, or with type 0, is not clickable.
            if (TextUtils.isEmpty(link) || type == 0)
                return;

            activityClicked = true;

            Intent intent = new Intent();

            intent.putExtra("url", link);

            intent.putExtra("type", type);
            MainActivity.launch(this, intent);
        }
    }


}
