/*
 * One cell of the turntable, showing a reward icon, a count badge and a mask overlay. setData
 * fills the cell from a Reward and remembers its prize id for matching. Selection is shown by the
 * mask: setSelectState fades it out for the selected cell and fades it in for the rest, using two
 * reused 100ms animators. Their values go through TurntableAlphaListener, and their ends go to
 * ItemShowListener or ItemHideListener. setMasked jumps straight to either state, and
 * releaseAnimators clears both animators at teardown.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.image.ImageLoader;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.radish.signin.bean.Reward;

public class TurntableItem extends FrameLayout {
    private ImageView rewardIcon;
    private SuperTextView prizeNum;
    private View prizeNumLayout;
    View mask;
    /**
     * Starts empty, so getPrizeId returns a non-null string even before setData runs.
     */
    private String prizeId = "";
    /**
     * Both animators are created once and reused for every fade.
     */
    private ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1.0f);
    private ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0f, 0);
    private ValueAnimator.AnimatorUpdateListener updateListener = new TurntableAlphaListener(this);
    private Animator.AnimatorListener showListener = new ItemShowListener(this);
    private Animator.AnimatorListener hideListener = new ItemHideListener(this);


    public TurntableItem(Context context) {
        this(context, null);
    }

    private void showMask() {
        // A fade-in starts only from a fully clear mask, so a mask that is part-way through a fade
        // is left alone.
        if (mask.getAlpha() != 0) {
            return;
        }
        // The mask is made visible before fading in, so the rising alpha can be seen.
        mask.setVisibility(VISIBLE);
        showAnimator.setDuration(100);
        showAnimator.setRepeatCount(0);
        showAnimator.setInterpolator(new AccelerateInterpolator());
        // Listeners are removed before they are added again, so repeated fades do not stack
        // duplicate callbacks on the reused animator.
        showAnimator.removeUpdateListener(updateListener);
        showAnimator.removeListener(showListener);
        showAnimator.addUpdateListener(updateListener);
        showAnimator.addListener(showListener);
        showAnimator.start();
    }

    private void hideMask() {
        // A fade-out starts only from a fully opaque mask.
        if (mask.getAlpha() != 1.0f) {
            return;
        }
        hideAnimator.setDuration(100);
        hideAnimator.setRepeatCount(0);
        hideAnimator.setInterpolator(new AccelerateInterpolator());
        hideAnimator.removeUpdateListener(updateListener);
        hideAnimator.removeListener(hideListener);
        hideAnimator.addUpdateListener(updateListener);
        hideAnimator.addListener(hideListener);
        hideAnimator.start();
    }

    private void initViews() {
        // Inflating with attachToRoot set to true adds the layout's views to this frame, so the
        // findViewById lookups below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.turntable_item, this, true);
        rewardIcon = findViewById(R.id.reward_icon);
        mask = findViewById(R.id.mask);
        prizeNumLayout = findViewById(R.id.prize_num_layout);
        prizeNum = findViewById(R.id.prize_num);
    }

    public String getPrizeId() {
        return this.prizeId;
    }

    public void setData(Reward reward) {
        // A null reward leaves the cell, and its prize id, as they were.
        if (reward == null) {
            return;
        }
        this.prizeId = reward.getPrizeId();
        ImageLoader.loadImageNoAnimate(getContext(), reward.getPrizeImgUrl(), rewardIcon);
        // The badge is shown only for counts above 1. A count of 1 hides it, and a count of 3
        // shows "3".
        if (reward.getEachPrizeNum() > 1) {
            prizeNum.setText(String.valueOf(reward.getEachPrizeNum()));
            prizeNumLayout.setVisibility(VISIBLE);
        } else {
            prizeNumLayout.setVisibility(GONE);
        }
    }

    /**
     * A selected cell fades its mask out and the others fade theirs in. A call is skipped while
     * the matching animator is still running, so repeated calls during a spin do not restart the
     * fade.
     */
    public void setSelectState(boolean isSelect) {
        if (isSelect) {
            if (!hideAnimator.isRunning()) {
                hideMask();
            }
        } else {
            if (!showAnimator.isRunning()) {
                showMask();
            }
        }
    }

    public TurntableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setMasked(boolean isMasked) {
        // Both fades are cancelled first, so that neither can move the mask again after this alpha
        // is set.
        showAnimator.cancel();
        hideAnimator.cancel();
        if (isMasked) {
            mask.setAlpha(1.0f);
            mask.setVisibility(VISIBLE);
        } else {
            mask.setAlpha(0.0f);
            mask.setVisibility(GONE);
        }
    }


    /**
     * Every constructor leads here, so the child views are always inflated and looked up.
     */
    public TurntableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Cancels each animator before dropping its listeners, leaving nothing to act on the cell
     * after teardown.
     */
    public void releaseAnimators() {
        showAnimator.cancel();
        showAnimator.removeAllUpdateListeners();
        showAnimator.removeAllListeners();
        hideAnimator.cancel();
        hideAnimator.removeAllUpdateListeners();
        hideAnimator.removeAllListeners();
    }


}
