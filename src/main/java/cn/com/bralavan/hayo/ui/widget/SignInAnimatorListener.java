package cn.com.bralavan.hayo.ui.widget;

import android.animation.Animator;

class SignInAnimatorListener implements Animator.AnimatorListener {

    final SignInDialog dialog;

    SignInAnimatorListener(SignInDialog signInDialog) {
        this.dialog = signInDialog;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    /**
     * On Android, cancel() also calls onAnimationEnd, so SignInDialog.onDestroy removes this
     * listener before its cancel and a closed screen shows no prize. Nothing is shown when
     * prizeInfo is null.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (dialog.prizeInfo != null)
            dialog.signInHelper.showPrizeDialog(dialog, dialog.prizeInfo.getPrizeName(), dialog.prizeInfo.getEachPrizeNum(), dialog.prizeInfo.getPrizeImgUrl());
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
