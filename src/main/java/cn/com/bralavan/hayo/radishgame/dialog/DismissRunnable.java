/*
 * Timed close for the prize dialog, posted by PrizeDialog: it cancels the endless rotation
 * animator and drops its listeners, dismisses the dialog only if it is still showing, and finishes
 * the activity when one was given.
 */
package cn.com.bralavan.hayo.radishgame.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;

class DismissRunnable implements Runnable{
    final PrizeDialog prizeDialog;

    final ValueAnimator rotationAnimator;

    final Activity activity;

    DismissRunnable(PrizeDialog prizeDialog, ValueAnimator valueanimator, Activity activity1){
        this.prizeDialog = prizeDialog;
        rotationAnimator = valueanimator;
        activity = activity1;
    }

    public void run(){
        rotationAnimator.cancel();
        rotationAnimator.removeAllUpdateListeners();
        rotationAnimator.removeAllListeners();
        if( prizeDialog.dialog.isShowing())
            prizeDialog.dialog.dismissDialog();
        if (activity != null)
            activity.finish();
    }
}
