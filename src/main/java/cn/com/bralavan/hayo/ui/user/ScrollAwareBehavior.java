/*
 * Slides a bottom LinearLayout out of sight when a vertical nested scroll leaves downward movement
 * unconsumed, and slides it back when that movement is upward. The hiding and showing flags stop
 * the same animation from starting again on every scroll event. The hide animation's listener
 * keeps hiding set only while that animation runs.
 */
package cn.com.bralavan.hayo.ui.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public class ScrollAwareBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * Static, so one interpolator instance is shared by every behavior and every animation.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    boolean hiding = false;
    boolean showing = false;

    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull LinearLayout child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes, int type) {
        // Only vertical scrolls are accepted; returning false means this behavior gets no further
        // callbacks for that scroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }


    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull LinearLayout child, @NonNull View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Only unconsumed distance counts, so the layout moves once the scrolling view can no
        // longer scroll itself.
        if (dyUnconsumed > 0 && !hiding) {                    // dy为正时向下滑动
            hide(child);
        } else if (dyUnconsumed < 0 && !showing) {
            show(child);
        }
    }

    private void hide(LinearLayout child) {

        // Moves the child 500 pixels down from its laid-out place, so the child must be at most
        // 500 pixels tall to be fully hidden.
        ViewCompat.animate(child)
                .translationY(500f)
                .setInterpolator(interpolator)
                .withLayer()                                         // 硬件加速
                .setListener(new BehaviorAnimListener(this))
                .start();
    }

    private void show(LinearLayout child) {
        ViewCompat.animate(child)
                .translationY(0)
                .setInterpolator(interpolator)
                .withLayer()
                .setListener(new BehaviorAnimatorListener(ScrollAwareBehavior.this))
                .start();
    }
}
