/*
 * Stand-in for RollViewPager (com.jude.rollviewpager), written from its callers: a banner that
 * shows its pages in a ViewPager, turns them by itself every playDelay ms (back to the first
 * after the last) and shows a page indicator.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Turning pauses while the user touches the banner and while it is off screen.
 */
public class RollPagerView extends RelativeLayout {

    /** Lets a caller drive the indicator instead of the view. */
    public interface HintViewDelegate {

        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }

    private static final int HINT_GRAVITY_CENTER = 1;

    private final ViewPager viewPager;
    private PagerAdapter adapter;
    private HintView hintView;
    private HintViewDelegate hintViewDelegate;
    private int playDelay;
    private boolean attached;
    private boolean touching;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() <= 1 || playDelay <= 0) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs goes only to RelativeLayout here, so this stub reads none of the rollviewpager_
        // layout attributes. RollViewPager can take the play delay and the hint settings from XML.
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrent(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        initHint();
        restartPlay();
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = Util.dip2px(getContext(), 8);
            addView((View) hintView, lp);
        }
        initHint();
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.hintViewDelegate = delegate;
        initHint();
    }

    /** Milliseconds between automatic page turns; 0 or less stops them. */
    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        restartPlay();
    }

    /** Length of one page turn in milliseconds (the misspelling is the callers'). */
    public void setAnimationDurtion(final int duration) {
        try {
            // ViewPager reads its scroll length from its own Scroller; give it one with a fixed
            // duration.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            field.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Keeps the ViewPager's own duration.
        }
    }

    public boolean isPlaying() {
        return attached && !touching && playDelay > 0 && adapter != null && adapter.getCount() > 1;
    }

    public void pause() {
        removeCallbacks(turnPage);
    }

    public void resume() {
        restartPlay();
    }

    private void restartPlay() {
        removeCallbacks(turnPage);
        if (isPlaying()) {
            postDelayed(turnPage, playDelay);
        }
    }

    private void initHint() {
        if (hintView == null || adapter == null) {
            return;
        }
        if (hintViewDelegate != null) {
            hintViewDelegate.initView(adapter.getCount(), HINT_GRAVITY_CENTER, hintView);
        } else {
            hintView.initView(adapter.getCount(), HINT_GRAVITY_CENTER);
        }
        showCurrent(viewPager.getCurrentItem());
    }

    private void showCurrent(int position) {
        if (hintView == null) {
            return;
        }
        if (hintViewDelegate != null) {
            hintViewDelegate.setCurrentPosition(position, hintView);
        } else {
            hintView.setCurrent(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                pause();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                restartPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        pause();
        super.onDetachedFromWindow();
    }
}
