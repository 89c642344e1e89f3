/*
 * Chains the turntable's spin phases. Each time the linear animation ends while spins remain, one
 * spin is used, spinDuration grows by 600 and the animation restarts. When none remain, every item
 * except index 0 is masked and deceleration toward the target starts.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;

class TurntableAnimationListener implements Animator.AnimatorListener {
    final TurntableView turntable;

    TurntableAnimationListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(turntable.spinCount > 0) {
            turntable.spinCount--;
            // With spinCount 2 the animation restarts twice, adding 1200 to spinDuration in total
            // before deceleration begins.
            turntable.spinDuration += 600;

            turntable.linearAnimator.start();
        }else {
            turntable.maskAllExcept(0);
            turntable.decelerateToTarget();
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
