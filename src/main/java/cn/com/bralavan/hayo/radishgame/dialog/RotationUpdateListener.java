/*
 * Animator listener that copies the animator's current integer value, 0 to 360 in the prize
 * dialog, into the light view's rotation so it spins while the animator runs.
 */
package cn.com.bralavan.hayo.radishgame.dialog;

import android.animation.ValueAnimator;
import android.view.View;

class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    final PrizeDialog prizeDialog;

    final View bgLight;

    RotationUpdateListener(PrizeDialog prizeDialog, View view){
        this.prizeDialog = prizeDialog;
        bgLight = view;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        int rotation = (Integer) valueanimator.getAnimatedValue();
        bgLight.setRotation(rotation);
    }
}
