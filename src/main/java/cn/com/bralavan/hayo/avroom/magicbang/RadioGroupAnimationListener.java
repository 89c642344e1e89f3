/*
 * Moves the radio group's slider on each animation frame: the animated value becomes the slider's
 * start margin, and the params are set on the slider again so the new margin is laid out. The
 * animator must produce Integer values, or the cast fails.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.animation.ValueAnimator;

class RadioGroupAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final MagicBangRadioGroup radioGroup;

    RadioGroupAnimationListener(MagicBangRadioGroup magicBangRadioGroup) {
        this.radioGroup = magicBangRadioGroup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int margin = (int) animation.getAnimatedValue();
        radioGroup.sliderParams.setMarginStart(margin);
        radioGroup.slider.setLayoutParams(radioGroup.sliderParams);
    }
}
