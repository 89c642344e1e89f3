/*
 * A twelve-cell prize wheel. A tap on Go sends a daily or weekly sign request through SignInModel,
 * and on success the returned prize is stored. All cells except cell 0 are then masked, the cell
 * whose prize id matches becomes targetIndex, and an accelerating pass over indexes 0 to 11
 * begins. Animation values go to TurntableAnimatorListener, and the end listeners move the spin on
 * through startLinearSpin, decelerateToTarget and finally postPrizeEvent. The shared counters
 * (spinCount, spinDuration, targetIndex, pendingIndex) are reset on each sign and read by those
 * listeners. SignInDialog receives the resulting PrizeEvent.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.PrizeInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.Reward;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TurntableView extends RelativeLayout {
    int currentIndex;
    /**
     * Reset to 0 on each successful sign, before the accelerating pass starts.
     */
    int spinCount = 0;
    /**
     * The milliseconds for one linear pass over the twelve cells, reset to 1200 on each sign.
     */
    int spinDuration = 1200;
    /**
     * The index of the cell whose prize id matches the sign result. It is where the decelerating
     * pass stops.
     */
    int targetIndex = 0;
    /**
     * Cell the spin last selected, so a frame on the same cell selects nothing new.
     */
    int pendingIndex = -1;
    private ArrayList<Reward> rewards = new ArrayList<>();
    /**
     * The twelve cells in id order item_0 to item_11, so a list index is the same cell index that
     * the animators emit.
     */
    private ArrayList<TurntableItem> items = new ArrayList<>();
    private ValueAnimator accelerateAnimator;
    ValueAnimator linearAnimator;
    private ValueAnimator decelerateAnimator;
    private SignInModel model = new SignInModel();
    View goButton;
    private PrizeInfo prizeInfo;
    private Context context;
    /**
     * Set by setRewards and read by GoClickListener to choose the weekly or daily sign.
     */
    boolean isBig = false;
    private ValueAnimator.AnimatorUpdateListener updateListener = new TurntableAnimatorListener(this);
    private Animator.AnimatorListener accelerateListener = new AccelerateEndListener(this);
    private Animator.AnimatorListener linearListener = new TurntableAnimationListener(this);
    private Animator.AnimatorListener decelerateListener = new DecelerateEndListener(this);

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initItems() {
        items.add(findViewById(R.id.item_0));
        items.add(findViewById(R.id.item_1));
        items.add(findViewById(R.id.item_2));
        items.add(findViewById(R.id.item_3));
        items.add(findViewById(R.id.item_4));
        items.add(findViewById(R.id.item_5));
        items.add(findViewById(R.id.item_6));
        items.add(findViewById(R.id.item_7));
        items.add(findViewById(R.id.item_8));
        items.add(findViewById(R.id.item_9));
        items.add(findViewById(R.id.item_10));
        items.add(findViewById(R.id.item_11));
        goButton = findViewById(R.id.go_btn);
        goButton.setOnClickListener(new GoClickListener(this));
        goButton.setOnTouchListener(new TurntableTouchListener(this));
    }


    final void startLinearSpin() {
        // One pass emits the indexes 0 to 11, one for each cell, spread evenly over spinDuration.
        linearAnimator = ValueAnimator.ofInt(0, 11);
        linearAnimator.setDuration(spinDuration);
        linearAnimator.setRepeatCount(0);
        linearAnimator.setInterpolator(new LinearInterpolator());
        linearAnimator.addUpdateListener(updateListener);
        linearAnimator.addListener(linearListener);
        linearAnimator.start();
    }

    private void startAccelerateSpin() {
        accelerateAnimator = ValueAnimator.ofInt(0, 11);
        // A fixed 2400ms pass, which is 200ms per cell on average, starting slowly and speeding
        // up.
        accelerateAnimator.setDuration(2400);
        accelerateAnimator.setRepeatCount(0);
        accelerateAnimator.setInterpolator(new AccelerateInterpolator());
        accelerateAnimator.addUpdateListener(updateListener);
        accelerateAnimator.addListener(accelerateListener);
        accelerateAnimator.start();
    }

    final void requestWeeklySign() {
        model.weeklySign()
                .doOnSuccess(prizeInfo -> {
                    this.prizeInfo = prizeInfo;
                    // Only cell 0 is left unmasked as the spin begins from the first cell.
                    maskAllExcept(0);
                    for (int i = 0; i < items.size(); i++) {
                        // If no cell matches the returned prize id, no spin starts and no
                        // PrizeEvent is posted.
                        if (items.get(i).getPrizeId().equals(prizeInfo.getPrizeId())) {
                            spinCount = 0;
                            spinDuration = 1200;
                            targetIndex = i;
                            startAccelerateSpin();
                            break;
                        }
                    }
                })
                .doOnError((Consumer<Throwable>) error -> Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show())
                .subscribe(info -> { }, error -> { });
    }

    public TurntableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view before initItems looks up the cells by id.
        inflate(context, R.layout.turntable_layout, this);
        // The layout direction is forced to left-to-right, so cell positions and the order of the
        // spin do not mirror in right-to-left locales.
        this.setLayoutDirection(LAYOUT_DIRECTION_LTR);
        initItems();
    }

    /**
     * The same flow as requestWeeklySign, but with the daily sign request.
     */
    final void requestDailySign() {
        model.dailySign()
                .doOnSuccess(prizeInfo -> {
                    this.prizeInfo = prizeInfo;
                    maskAllExcept(0);
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getPrizeId().equals(prizeInfo.getPrizeId())) {
                            spinCount = 0;
                            spinDuration = 1200;
                            targetIndex = i;
                            startAccelerateSpin();
                            break;
                        }
                    }
                })
                .doOnError((Consumer<Throwable>) error -> Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show())
                .subscribe(info -> { }, error -> { });
    }

    final void decelerateToTarget() {
        // For cell 0 the prize is posted at once, with no decelerating pass.
        if (targetIndex == 0) {
            postPrizeEvent();
        } else {
            // Allows 200ms per step (2400/12). For example, target 5 gives 6·2400/12 = 1200ms. The
            // multiplication is done first, and since 2400 divides evenly by 12 the result is
            // exact.
            long duration = ((targetIndex + 1) * 2400) / 12;
            // Emits the indexes 0 to targetIndex while slowing down, so the selection ends on the
            // prize cell.
            decelerateAnimator = ValueAnimator.ofInt(0, targetIndex);
            decelerateAnimator.setDuration(duration);
            decelerateAnimator.setRepeatCount(0);
            decelerateAnimator.setInterpolator(new DecelerateInterpolator());
            decelerateAnimator.addUpdateListener(updateListener);
            decelerateAnimator.addListener(decelerateListener);
            decelerateAnimator.start();
        }
    }

    final void postPrizeEvent() {
        PrizeEvent event = new PrizeEvent();
        // Carries the prize stored by the last successful sign to subscribers such as
        // SignInDialog.
        event.prizeInfo = prizeInfo;
        EventBus.getDefault().post(event);
    }

    public void setRewards(List<Reward> rewards, boolean isBig) {
        this.isBig = isBig;
        this.rewards.clear();
        // The list is replaced, not merged.
        this.rewards.addAll(rewards);
        for (int i = 0; i < items.size(); i++) {
            TurntableItem item = items.get(i);
            // Cells past the end of the list keep their earlier data, and rewards beyond the
            // twelfth are ignored.
            if (i < this.rewards.size()) {
                item.setData(this.rewards.get(i));
            }
        }
    }

    /**
     * Cancels each spin animator that has been created and drops its listeners, then does the same
     * for every cell's mask animators.
     */
    public void releaseAnimators() {
        if (accelerateAnimator != null) {
            accelerateAnimator.cancel();
            accelerateAnimator.removeAllUpdateListeners();
            accelerateAnimator.removeAllListeners();
        }
        if (linearAnimator != null) {
            linearAnimator.cancel();
            linearAnimator.removeAllUpdateListeners();
            linearAnimator.removeAllListeners();
        }
        if (decelerateAnimator != null) {
            decelerateAnimator.cancel();
            decelerateAnimator.removeAllUpdateListeners();
            decelerateAnimator.removeAllListeners();
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).releaseAnimators();
        }
    }

    final void maskAllExcept(int selectIndex) {
        // An index of 12 or more changes nothing. A negative index matches no cell, so every cell
        // is masked.
        if (selectIndex < items.size()) {
            for (int i = 0; i < items.size(); i++) {
                if (selectIndex != i) {
                    items.get(i).setMasked(true);
                } else {
                    items.get(i).setMasked(false);
                }
            }
        }
    }

    /**
     * The animated counterpart of maskAllExcept. The chosen cell fades its mask out, and every
     * other cell fades its mask in.
     */
    final void selectItem(int selectIndex) {
        if (selectIndex < items.size()) {
            for (int i = 0; i < items.size(); i++) {
                if (selectIndex != i) {
                    items.get(i).setSelectState(false);
                } else {
                    items.get(i).setSelectState(true);
                }
            }
        }
    }

    /**
     * The event posted on the default EventBus when a spin finishes.
     */
    public static class PrizeEvent {
        public PrizeInfo prizeInfo;
    }


}
