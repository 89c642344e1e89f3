/*
 * Strategy for building the AnimatorSet that animates a view inside a GiftFrameLayout.
 */
package cn.com.bralavan.hayo.ui.gift.widget;

import android.animation.AnimatorSet;
import android.view.View;

public interface GiftAnimationFactory {
    AnimatorSet createAnimation(GiftFrameLayout layout, View view);
}
