/*
 * Links an animator to a GiftFrameLayout: the layout's animView becomes visible when the animation
 * starts, and the layout's onAnimationFinished runs when it ends.
 */
package cn.com.bralavan.hayo.ui.gift.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GiftFrameAnimListener extends AnimatorListenerAdapter {
    final GiftFrameLayout frameLayout;

    GiftFrameAnimListener(GiftFrameLayout layout) {
        this.frameLayout = layout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.frameLayout.animView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.frameLayout.onAnimationFinished();
    }
}
