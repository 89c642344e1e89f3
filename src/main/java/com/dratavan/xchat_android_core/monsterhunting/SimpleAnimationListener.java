package com.dratavan.xchat_android_core.monsterhunting;

import android.view.animation.Animation;

/**
 * An Animation.AnimationListener with empty steps, so a listener writes only those it needs.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
