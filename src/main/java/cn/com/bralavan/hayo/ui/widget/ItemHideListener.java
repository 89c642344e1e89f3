package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The cell's mask finished fading out: it ends clear and out of the layout (cell highlighted).
 */
class ItemHideListener extends AnimatorListenerAdapter {
    final TurntableItem item;

    ItemHideListener(TurntableItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        item.mask.setAlpha(0f);
        item.mask.setVisibility(View.GONE);
    }
}
