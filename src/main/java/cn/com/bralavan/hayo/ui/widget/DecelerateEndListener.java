package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The turntable stopped on the prize: the prize is announced.
 */
class DecelerateEndListener extends AnimatorListenerAdapter {
    final TurntableView turntable;

    DecelerateEndListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        turntable.postPrizeEvent();
    }
}
