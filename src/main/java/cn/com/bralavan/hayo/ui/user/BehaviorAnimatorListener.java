/*
 * Keeps ScrollAwareBehavior's showing flag true only while a view property animation runs.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class BehaviorAnimatorListener implements ViewPropertyAnimatorListener {
    final ScrollAwareBehavior behavior;

    BehaviorAnimatorListener(ScrollAwareBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.showing = true;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.showing = false;
    }

    /**
     * Cancellation also clears the flag; without it a cancelled animation would leave showing
     * stuck at true.
     */
    @Override
    public void onAnimationCancel(View view) {
        behavior.showing = false;
    }
}
