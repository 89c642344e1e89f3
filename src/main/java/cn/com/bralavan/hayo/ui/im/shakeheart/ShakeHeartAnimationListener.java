/*
 * Animation listener that dismisses the shake-heart dialog when the heart animation finishes. The
 * start and repeat callbacks do nothing.
 */
package cn.com.bralavan.hayo.ui.im.shakeheart;

import android.view.animation.Animation;

class ShakeHeartAnimationListener implements Animation.AnimationListener {
    final ShakeHeartDialogFragment dialog;

    ShakeHeartAnimationListener(final ShakeHeartDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The set ends with its last child, the fade, so the dialog closes once the heart has
        // faded out.
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
