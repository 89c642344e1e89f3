/*
 * Animator update listener that copies each animated integer value, from 0 to 360, onto the given
 * view's rotation to spin the winner popup's light.
 */
package cn.com.bralavan.hayo.avroom.luckywheel;

import android.animation.ValueAnimator;
import android.view.View;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final LuckyWheelDialogs dialogs;
    final View view;

    RotationUpdateListener(LuckyWheelDialogs dialogs, View view) {
        this.dialogs = dialogs;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = (int) animation.getAnimatedValue();
        view.setRotation(val);
    }
}
