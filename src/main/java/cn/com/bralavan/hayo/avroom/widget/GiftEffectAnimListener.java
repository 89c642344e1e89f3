/*
 * Clears the effect view's showing flag and notifies its effect listener when an animation ends.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GiftEffectAnimListener extends AnimatorListenerAdapter {
    final GiftEffectView giftView;

    GiftEffectAnimListener(GiftEffectView view) {
        super();
        giftView = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The showing reset and the callback both happen only when a listener is set.
        if (giftView.effectListener != null) {
            giftView.showing = false;
            giftView.effectListener.onEffectFinished();
        }
    }
}
