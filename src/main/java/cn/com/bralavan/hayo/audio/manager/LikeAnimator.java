package cn.com.bralavan.hayo.audio.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The press feedback of the like / dislike buttons: the view swells and settles back. One animation
 * at a time, so callers ignore taps while isRunning.
 */
public class LikeAnimator {

    private static final long DURATION = 300L;

    private AnimatorSet current;

    public boolean isRunning() {
        return current != null && current.isRunning();
    }

    public void start(View target) {
        if (target == null) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 1f, 1.3f, 1f));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (current == animation) {
                    current = null;
                }
            }
        });
        current = set;
        set.start();
    }
}
