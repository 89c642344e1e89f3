package cn.com.bralavan.hayo.ui.gift.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One line of the gift banner: its first child is animated in by a GiftAnimationFactory and stays while
 * the gift goes on; about maxTick ticks (of 299 ms) after the last animation ended the line is cleared.
 */
public class GiftFrameLayout extends FrameLayout {
    static final int MSG_CLEAR = 1002;
    View animView;
    int currentTick;
    int maxTick = 10;
    final Handler tickPoster = new Handler(Looper.getMainLooper());
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_CLEAR) {
            clear();
        }
        return true;
    });
    private final GiftFrameTicker ticker = new GiftFrameTicker(this);
    final Runnable tickRunnable = () -> {
        currentTick++;
        ticker.run();
    };

    public GiftFrameLayout(Context context) {
        super(context);
    }

    public GiftFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Animates the first child in (again, for a repeated gift) and restarts the count to clearing.
     */
    public void show(GiftAnimationFactory factory) {
        animView = getChildAt(0);
        if (animView == null) {
            return;
        }
        tickPoster.removeCallbacks(tickRunnable);
        currentTick = 0;
        setVisibility(VISIBLE);
        AnimatorSet animation = factory.createAnimation(this, animView);
        animation.addListener(new GiftFrameAnimListener(this));
        animation.start();
    }

    /**
     * The entry animation is over: the line now waits for its clearing.
     */
    void onAnimationFinished() {
        currentTick = 0;
        tickPoster.removeCallbacks(tickRunnable);
        tickPoster.postDelayed(tickRunnable, 299L);
    }

    private void clear() {
        tickPoster.removeCallbacks(tickRunnable);
        handler.removeMessages(MSG_CLEAR);
        if (animView != null) {
            animView.setVisibility(INVISIBLE);
        }
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clear();
    }
}
