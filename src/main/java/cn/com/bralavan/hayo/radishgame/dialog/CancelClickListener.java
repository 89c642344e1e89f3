/*
 * Click handler on the prize dialog's view that ends the display early: it stops and detaches the
 * rotation animator, closes the dialog if still showing and finishes the given activity when one
 * was passed.
 */
package cn.com.bralavan.hayo.radishgame.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.Log;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final PrizeDialog prizeDialog;

    final Runnable dismissRunnable;

    final View view;

    final ValueAnimator rotationAnimator;

    final Activity activity;

    CancelClickListener(PrizeDialog prizeDialog, View view1, Runnable runnable, ValueAnimator valueanimator, Activity activity1){
        this.prizeDialog = prizeDialog;
        view = view1;
        dismissRunnable = runnable;
        rotationAnimator = valueanimator;
        activity = activity1;
    }

    @Override
    public void onClick(View v){
        // Removing the posted runnable first keeps DismissRunnable from repeating this teardown
        // after the five-second delay.
        view.removeCallbacks(dismissRunnable);

        rotationAnimator.cancel();
        rotationAnimator.removeAllUpdateListeners();
        rotationAnimator.removeAllListeners();
        if( prizeDialog.dialog.isShowing())
            prizeDialog.dialog.dismissDialog();
        if (activity!=null)
            activity.finish();
        Log.d("hsj", "rotationAnimator cancel");
    }
}
