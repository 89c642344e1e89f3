package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The wheel's opening turns ended: the losers are now spun out one by one.
 */
class LuckyWheelRotateAnimatorListener extends AnimatorListenerAdapter {
    final LuckyWheelView wheelView;

    LuckyWheelRotateAnimatorListener(LuckyWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wheelView.spinNextLoser();
    }
}
