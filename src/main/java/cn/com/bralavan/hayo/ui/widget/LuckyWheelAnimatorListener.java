package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The wheel stopped on a loser: after a pause to show who it is, the loser leaves the wheel
 * (LuckyWheelSpinRunnable).
 */
class LuckyWheelAnimatorListener extends AnimatorListenerAdapter {
    private static final long PAUSE_MS = 800;
    final LuckyWheelView wheelView;

    LuckyWheelAnimatorListener(LuckyWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wheelView.wheelPanel.postDelayed(wheelView.stopRunnable, PAUSE_MS);
    }
}
