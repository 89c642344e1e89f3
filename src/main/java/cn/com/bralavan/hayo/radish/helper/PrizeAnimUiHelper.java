/*
 * Drives a prize overlay view. bind attaches it to a root view, hides it, and shows either a tips
 * label or a share button depending on mode. showPrize makes it visible, loads the prize image and
 * fades and scales that image in, then bounces its background 200 ms later. Sharing runs as a
 * chain: the share button opens ShareDialog, SignShareListener calls shareSignIn,
 * ShareImageObserver hands the fetched image to requestShareImage, and SignShareObserver closes
 * the loading dialog. bind must run before any other public method, since they all use rootView or
 * the bound views.
 */
package cn.com.bralavan.hayo.radish.helper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;
import cn.com.bralavan.hayo.image.ImageLoader;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;
import cn.sharesdk.framework.Platform;

import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.task.bean.PrizeAnim;
import com.dratavan.xchat_android_core.share.ShareModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

/**
 * 领奖动画帮助类
 * <p>
 */
public class PrizeAnimUiHelper {
    /**
     * Set by ButterKnife.bind inside bind through PrizeAnimUiHelper_ViewBinding; null until then.
     */
    ImageView ivRewardBg;
    ImageView ivRewardContent;
    TextView tvDetailPrizeName;
    TextView tvLabelNum;
    TextView tvDetailPrizeNumber;
    LinearLayout llPrizeAndNum;
    TextView tvDetailTips;
    TextView tvDetailShare;

    /**
     * Also read by SignShareListener and shareSignIn. A later setMode affects showPrize and
     * sharing, but not the tips or share visibility already chosen in bind.
     */
    int mode;
    /**
     * Shown by shareSignIn and dismissed by ShareImageObserver on failure, or by SignShareObserver
     * at the end.
     */
    DialogManager loadingDialog;
    private View rootView;

    /**
     * Null while nothing is shown and after a tap on the root, which makes the share button do
     * nothing.
     */
    private PrizeAnim prize;

    private AnimatorSet bounceAnimator, fadeAnimator;

    private Context context;

    private void hidePrize() {
        rootView.setVisibility(View.GONE);
        prize = null;
    }

    /**
     * Scales the view from 0 to 1.1 and back to 1 while alpha rises from 0.4 to 1. The set's 720
     * ms duration (120 × 6) applies to all three animators, replacing the 120 ms set on the alpha
     * one.
     */
    private void playBounceAnimation(View view) {

        ObjectAnimator child_objectAnimator5 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.1f, 1f);
        ObjectAnimator child_objectAnimator6 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.1f, 1f);
        ObjectAnimator child_objectAnimator7 = ObjectAnimator.ofFloat(view, "alpha", 0.4f, 1.0f);
        child_objectAnimator7.setDuration(120);

        // Kept in a field so cancelAnimations can stop the most recent run.
        bounceAnimator = new AnimatorSet();
        bounceAnimator.play(child_objectAnimator6).with(child_objectAnimator5).with(child_objectAnimator7);
        bounceAnimator.setDuration(120 * 6);
        bounceAnimator.setInterpolator(new DecelerateInterpolator());
        bounceAnimator.start();


    }

    /**
     * Alpha 0 to 1 takes 200 ms and scale 0 to 1.15 to 1 takes 640 ms, both starting together. The
     * outer set has no duration of its own, so each keeps its own, and its decelerate interpolator
     * is passed down to the children.
     */
    private void playFadeScaleAnimation(View view) {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        objectAnimator1.setDuration(200);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.15f, 1f);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.15f, 1f);
        AnimatorSet animatorSet0 = new AnimatorSet();
        animatorSet0.play(objectAnimator2).with(objectAnimator3);
        animatorSet0.setDuration(640);
        fadeAnimator = new AnimatorSet();
        fadeAnimator.play(objectAnimator1).with(animatorSet0);
        fadeAnimator.setInterpolator(new DecelerateInterpolator());
        fadeAnimator.start();
    }


    public void bind(Context context, View rootView, int mode, DialogManager loadingDialog) {
        this.context = context;

        ButterKnife.bind(this, rootView);
        this.rootView = rootView;
        this.rootView.setOnClickListener(view -> hidePrize());
        this.mode = mode;
        // Falls back to a new DialogManager when none is given, so shareSignIn always has one to
        // show.
        this.loadingDialog = (loadingDialog == null ? new DialogManager(context) : loadingDialog);
        this.rootView.setVisibility(View.GONE);
        // Modes 1 and 5 show the tips label; every other mode shows the share button and wires its
        // click.
        if (this.mode == 1 || this.mode == 5) {
            tvDetailTips.setVisibility(View.VISIBLE);
            tvDetailShare.setVisibility(View.GONE);
        } else {
            tvDetailTips.setVisibility(View.GONE);
            tvDetailShare.setVisibility(View.VISIBLE);
            tvDetailShare.setOnClickListener(view -> {
                if (prize == null) return;
                // For example, signDays 7 gives "7" followed by the R.string.day text.
                String shareTitle = String.valueOf(prize.getSignDays()) + BasicConfig.INSTANCE.getString(R.string.day);
                String shareContent = prize.getPrizeName();
                ShareDialog shareDialog = new ShareDialog(context);
                shareDialog.setShareType(4);
                shareDialog.setListener(new SignShareListener(this, shareTitle, shareContent));
                shareDialog.show();
            });
        }

    }

    /**
     * The null checks let this run before any animation has started.
     */
    public void cancelAnimations() {
        if (fadeAnimator != null) fadeAnimator.cancel();
        if (bounceAnimator != null) bounceAnimator.cancel();
    }

    public void showPrize(PrizeAnim prize) {
        // A null prize is ignored and leaves the current state unchanged.
        if (prize == null) return;
        this.prize = prize;

        rootView.setVisibility(View.VISIBLE);

        // A prize with a picture is loaded asynchronously and animated once RewardImageObserver
        // receives it; without one, the icon_draw_gold drawable is shown at once.
        if (!TextUtils.isEmpty(prize.getPrizePic())) {
            ImageLoader.loadAsSingle(context, prize.getPrizePic())
                    .compose(RxHelper.bindContext(context))
                    .subscribe(new RewardImageObserver(this));
        } else {
            showRewardImage(ivRewardContent.getContext().getResources().getDrawable(R.drawable.icon_draw_gold));
        }
        tvDetailPrizeName.setText(prize.getPrizeName());

        // The count label and number are hidden on every show.
        tvLabelNum.setVisibility(View.GONE);
        tvDetailPrizeNumber.setVisibility(View.GONE);

        // Only mode 1 refreshes the tips text; in mode 5 the label keeps whatever text it already
        // has.
        if (mode == 1)
            tvDetailTips.setText(prize.getTips());
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @SuppressLint("CheckResult")
    void showRewardImage(Drawable rewardImage) {
        ivRewardBg.setImageResource(R.drawable.icon_reward_bg);
        ivRewardContent.setImageDrawable(rewardImage);
        playFadeScaleAnimation(ivRewardContent);
        ivRewardBg.setVisibility(View.INVISIBLE);
        Single.timer(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxHelper.bindContext(context))
                .subscribe(aLong -> {
                    playBounceAnimation(ivRewardBg);
                    ivRewardBg.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Returns true only if the overlay was visible and is now hidden. Unlike a tap on the root,
     * this leaves prize set.
     */
    public boolean hideIfShown() {
        boolean shown = rootView.getVisibility() == View.VISIBLE;
        if (shown) {
            rootView.setVisibility(View.GONE);
        }
        return shown;
    }

    /**
     * Mode 4 asks for share image type 3 and any other mode for type 2. The loading dialog stays
     * up across both requests until ShareImageObserver fails or SignShareObserver finishes.
     */
    final void shareSignIn(Platform platform, String title, String content) {
        int shareType = (mode == 4) ? 3 : 2;
        loadingDialog.showProgressCancelable(context, "", true);
        new SignInModel().getShareImage(shareType, title, content)
                .subscribe(new ShareImageObserver(this, platform));
    }

    /**
     * Second step of sharing, called by ShareImageObserver with the image string returned by
     * getShareImage.
     */
    final void requestShareImage(Platform platform, String shareImage) {
        ShareModel.get().shareImageForSignIn(platform, shareImage).subscribe(new SignShareObserver(this));
    }
}
