package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The speeding-up turn of the sign-in turntable ended: it goes on turning at full speed.
 */
class AccelerateEndListener extends AnimatorListenerAdapter {
    final TurntableView turntable;

    AccelerateEndListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        turntable.startLinearSpin();
    }
}
