package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The cell's mask finished fading in: it ends fully opaque (cell dimmed).
 */
class ItemShowListener extends AnimatorListenerAdapter {
    final TurntableItem item;

    ItemShowListener(TurntableItem item) {
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        item.mask.setAlpha(1.0f);
    }
}
