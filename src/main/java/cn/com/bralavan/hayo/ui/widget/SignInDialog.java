/*
 * A sign-in screen shown as a full-screen, top-aligned activity, in one of two modes taken from
 * the launching intent's isBig extra. onCreate reads the mode and sets up the window, and init
 * then sizes the container for that mode and registers for events. It also loads the prize list
 * into the TurntableView and the streak summary into the progress bar. The turntable's Go button
 * starts the sign request and the spin. When the spin ends, the turntable posts a PrizeEvent,
 * which this activity turns into a delayed fade animation. onDestroy stops every animator and
 * unregisters, so nothing fires after teardown.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.BaseBindingActivity;
import cn.com.bralavan.hayo.databinding.SignInLayoutBinding;
import cn.com.bralavan.hayo.radishgame.dialog.PrizeDialog;

import com.opensource.svgaplayer.SVGAParser;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeInfo;
import com.dratavan.xchat_android_library.annotation.ActivityLayout;
import com.dratavan.xchat_android_library.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityLayout(value = R.layout.dialog_sign_in)
public class SignInDialog extends BaseBindingActivity<SignInLayoutBinding> {

    /**
     * Supplies both the prize lists and the sign-streak summary.
     */
    private SignInModel model = new SignInModel();
    /**
     * True for the big-prize mode. It selects the prize list, the container height and the top
     * banner, and it is passed on to the turntable with the rewards.
     */
    private boolean isBig = false;
    /**
     * The post-prize animator. It is kept in a field so that onDestroy can clear its listeners and
     * cancel it.
     */
    private ValueAnimator animator;
    PrizeDialog signInHelper;
    /**
     * The last prize received from the turntable, kept on the activity for the listeners that are
     * given this activity.
     */
    PrizeInfo prizeInfo;

    private void loadData() {
        if (isBig) {
            // The fetched list is passed to the turntable together with isBig, and that call is
            // also what sets the turntable's mode for the Go button.
            model.getBigPrizeList()
                    .doOnSuccess(rewards -> mBinding.turntableView.setRewards(rewards, isBig))
                    .subscribe();
        } else {
            model.getDailyPrizeList()
                    .doOnSuccess(rewards -> mBinding.turntableView.setRewards(rewards, isBig))
                    .subscribe();
        }
        // This request is bound to the activity lifecycle, so its success handler does not run
        // once the activity has ended.
        model.getSignSummary()
                .compose(bindToLifecycle())
                .doOnSuccess(signSummary -> {
                    mBinding.seriesSignedDays.setText(String.valueOf(signSummary.getConSignedDays()));
                    // Casting to float before dividing avoids integer division, which would give 0
                    // for any streak under 7. For example, 3 days gives 3/7 ≈ 0.43, so the bar is
                    // about 94dp of the 220dp track.
                    float percentage = (float) signSummary.getConSignedDays() / 7;
                    // The bar is replaced with a new FrameLayout size: the streak-scaled width and
                    // a fixed height of 6dp.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dip2px(context, 220 * percentage), DensityUtils.dip2px(context, 6));
                    mBinding.signProgress.setLayoutParams(params);
                    Log.d("hsj", "loadData: signSummary=" + signSummary.toString());
                })
                .subscribe();
    }

    @Override
    protected void init() {
        // Big mode hides the signed-days row, uses a 280x415dp container and swaps the static top
        // for an animated SVGA top. Daily mode shows the row, uses 280x500dp and keeps the SVGA
        // hidden and stopped.
        if (isBig) {
            mBinding.signedDaysLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 280), DensityUtils.dip2px(this, 415));
            mBinding.container.setLayoutParams(params);
            mBinding.signInTop.setVisibility(View.GONE);
            // Parses the SVGA asset by file name. The callback receives this activity so that it
            // can show the parsed animation.
            new SVGAParser(context).parse("sign_in_big_gift_top.svga", new SignInDialogSvgaCallback(this));
        } else {
            mBinding.signedDaysLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(this, 280), DensityUtils.dip2px(this, 500));
            mBinding.container.setLayoutParams(params);
            mBinding.signInTop.setVisibility(View.VISIBLE);
            mBinding.signInTopSvga.setVisibility(View.GONE);
            mBinding.signInTopSvga.stopAnimation();
        }
        mBinding.closeButton.setOnClickListener(new SignInDismissListener(this));
        // Registration happens before loadData, so the PrizeEvent posted at the end of any spin
        // has a receiver. It is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        loadData();
    }

    /**
     * Delivered on the main thread, because a ValueAnimator is built and started here and its
     * listeners act on this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimationEndEvent(TurntableView.PrizeEvent prizeEvent) {
        PrizeInfo prizeInfo = prizeEvent.prizeInfo;
        // An event without a prize starts no animation and leaves the stored prizeInfo unchanged.
        if (prizeInfo == null) {
            return;
        }
        this.prizeInfo = prizeInfo;
        Log.d("hsj", "onAnimationEndEvent: prizeInfo=" + prizeInfo.toString());
        // Runs from 1 to 0 over 500ms, starting 1s after the event and speeding up as it goes.
        // Each frame's value goes to the scale listener, and the end goes to the animator
        // listener.
        animator = ValueAnimator.ofFloat(1.0f, 0);
        animator.setDuration(500);
        animator.setStartDelay(1000);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new SignInScaleListener(this));
        animator.addListener(new SignInAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        signInHelper = new PrizeDialog(this);
        // The mode and the window attributes are set before super.onCreate, so anything run during
        // base creation already sees the right mode and window.
        isBig = getIntent().getBooleanExtra("isBig", false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The display-cutout mode exists only from API 28 (P), so on older devices content simply
        // stays clear of the cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.horizontalMargin = 0;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.TOP);
        // Immersive full-screen flags hide the status and navigation bars and lay the content out
        // beneath them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Gives the window the panel type, on top of the full-screen flag and match-parent layout
        // set next.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Animators are cancelled and their listeners cleared before teardown. The listeners were
        // created with this activity and must not fire after destroy, so the post-prize animator's
        // are cleared before its cancel, which would otherwise call onAnimationEnd.
        mBinding.signInTopSvga.stopAnimation();
        mBinding.turntableView.releaseAnimators();
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
        }
        // Matches the register call in init, so the destroyed activity gets no further
        // PrizeEvents.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context. The isBig extra is read
     * back in onCreate.
     */
    public static void start(Context context, boolean isBig) {
        Intent intent = new Intent(context, SignInDialog.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isBig", isBig);
        context.startActivity(intent);
    }
}
