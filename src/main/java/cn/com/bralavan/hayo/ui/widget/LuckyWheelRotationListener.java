/*
 * Copies each integer value from a ValueAnimator into the wheel panel's rotation in degrees, so
 * the panel turns in step with the animator.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;

class LuckyWheelRotationListener implements ValueAnimator.AnimatorUpdateListener {
    final LuckyWheelView wheelView;

    LuckyWheelRotationListener(LuckyWheelView view) {
        this.wheelView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        wheelView.wheelPanel.setRotation(value);

    }
}
