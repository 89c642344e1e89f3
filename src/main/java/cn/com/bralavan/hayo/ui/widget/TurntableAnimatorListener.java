/*
 * Turns each animated integer into a turntable selection. selectItem is called only when the value
 * differs from the last one recorded, so repeated frames on the same index don't reselect it.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;

class TurntableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final TurntableView turntable;

    TurntableAnimatorListener(TurntableView turntable) {
        this.turntable = turntable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int i = (int) animation.getAnimatedValue();

        if (i != turntable.pendingIndex) {
            turntable.selectItem(i);
        }

        turntable.pendingIndex = i;
    }
}
