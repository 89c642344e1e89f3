/*
 * Animator update listener that writes each animated value to both scale axes of the dialog's
 * binding container, so it grows or shrinks uniformly.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.animation.ValueAnimator;

import cn.com.bralavan.hayo.databinding.SignInLayoutBinding;

//签到缩放监听
class SignInScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final SignInDialog dialog;

    SignInScaleListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast fails.
        float val = (Float) animation.getAnimatedValue();
        dialog.mBinding.container.setScaleX(val);
        dialog.mBinding.container.setScaleY(val);
    }
}
