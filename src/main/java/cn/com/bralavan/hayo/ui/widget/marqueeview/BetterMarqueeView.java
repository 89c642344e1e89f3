/*
 * Cycles through an adapter's items in one frame. setAdapter shows item 0 without motion, and
 * start queues mNext on the main looper every INTERVAL_MS. Each tick builds a fresh item view and
 * slides it up from below while the old one slides up and out; the old one is removed once its
 * slide ends. mRunning and the queued post go together: stop clears both, and detaching calls
 * stop.
 */
package cn.com.bralavan.hayo.ui.widget.marqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Vertical marquee fed by an adapter (top gift messages, draw notices): every few seconds the
 * next item scrolls up into view, round and round. Item views are made once per shown item
 * through the adapter's view holders.
 */
public class BetterMarqueeView extends FrameLayout {

    private static final long INTERVAL_MS = 3000;
    private static final long ANIM_MS = 500;

    private MarqueeAdapter<? extends MarqueeViewHolder> mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mPosition;
    private boolean mRunning;
    private View mCurrent;

    /**
     * Rechecks state on each tick, since the adapter can be swapped or emptied after start.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (!mRunning || mAdapter == null || mAdapter.getItemCount() == 0) {
                return;
            }
            // Wraps around: with 3 items the positions go 1, 2, 0, 1 and so on.
            mPosition = (mPosition + 1) % mAdapter.getItemCount();
            showItem(mPosition, true);
            // Reposts itself, so one start gives a steady chain of ticks until stop removes it.
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public BetterMarqueeView(Context context) {
        super(context);
    }

    public BetterMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets to the first item and replaces every child without animation. It neither starts nor
     * stops the scrolling, so start must be called afterwards.
     */
    public void setAdapter(MarqueeAdapter<? extends MarqueeViewHolder> adapter) {
        mAdapter = adapter;
        mPosition = 0;
        removeAllViews();
        mCurrent = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            showItem(0, false);
        }
    }

    /**
     * Starts scrolling; with one item or none the view stays still.
     */
    public void start() {
        // Clears any chain already queued, so calling start twice does not run two chains at
        // double speed.
        stop();
        mRunning = true;
        // With one item or none there is nothing to rotate, so mNext is never posted and the view
        // stays on item 0.
        if (mAdapter != null && mAdapter.getItemCount() > 1) {
            mHandler.postDelayed(mNext, INTERVAL_MS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private void showItem(int position, boolean animate) {
        // Every call builds a new holder and view through the adapter; item views are not reused.
        View next = mAdapter.createAndBind(this, position);
        final View previous = mCurrent;
        addView(next, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrent = next;
        // The first item shown has nothing to replace.
        if (previous == null) {
            return;
        }
        if (!animate) {
            removeView(previous);
            return;
        }
        // Fractions are of the view's own height: the new view starts one height below and ends in
        // place, and the old one moves one height up.
        next.startAnimation(slide(1f, 0f));
        Animation out = slide(0f, -1f);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done in the callback, so the child list is not
                // changed while the animation's end is being dispatched during drawing.
                post(() -> removeView(previous));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        previous.startAnimation(out);
    }

    private static Animation slide(float from, float to) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    /**
     * Supplies the marquee's items.
     */
    public abstract static class MarqueeAdapter<VH extends MarqueeViewHolder> {

        public abstract VH onCreateViewHolder(ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Creates and binds in one step; it is package-private, so only the marquee calls it.
         */
        View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /**
     * The view of one item.
     */
    public abstract static class MarqueeViewHolder {
        public final View itemView;

        public MarqueeViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
