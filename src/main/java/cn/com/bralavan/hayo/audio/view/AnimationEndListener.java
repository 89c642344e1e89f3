/*
 * When an animator finishes, reports the end to the layout's pageListener, if one is set, by
 * passing visible to onSwiped. Then, 200 ms later on the main thread, PlayEndObserver clears the
 * layout's clickBlocked flag.
 */
package cn.com.bralavan.hayo.audio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

class AnimationEndListener extends AnimatorListenerAdapter {
    final BottleLayout layout;
    final boolean visible;

    AnimationEndListener(BottleLayout layout, boolean visible) {
        this.layout = layout;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (layout.pageListener != null) {
            layout.pageListener.onSwiped(visible);
        }

        // Clicks stay blocked for 200 ms after the animation ends. PlayEndObserver gets this
        // listener so that it can reach the layout.
        Single.timer(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new PlayEndObserver(this));
    }
}
