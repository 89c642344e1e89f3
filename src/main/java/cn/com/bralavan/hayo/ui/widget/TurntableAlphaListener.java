/*
 * Sets the alpha of a TurntableItem's mask from each animation frame; the animator must produce
 * Float values for the cast.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;

 class TurntableAlphaListener implements ValueAnimator.AnimatorUpdateListener {

     final TurntableItem item;
     TurntableAlphaListener(TurntableItem t) {
         this.item = t;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        item.mask.setAlpha((float) valueAnimator.getAnimatedValue());
    }
}
