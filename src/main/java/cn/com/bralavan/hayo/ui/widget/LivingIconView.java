/*
 * Draws a row of vertical bars whose heights rise and fall like a live audio meter. A background
 * thread running AnimationRunnable rewrites each bar's height from a sine wave and requests a
 * redraw, and onDraw paints the bars upward from the baseline that onLayout computes. The thread
 * runs only while the view is both attached and started: startAnimation and onAttachedToWindow
 * create it when both hold, and stopAnimation and onDetachedFromWindow interrupt it and drop it.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播时音频效果View
 */
public class LivingIconView extends View {

    private Paint paint;
    private List<Bar> bars;
    private float baseline;
    private float cursorX;

    private static class AnimationRunnable implements Runnable {

        /**
         * Held weakly so the worker thread does not keep a detached view alive; the loop rereads
         * it each frame and exits once it has been collected.
         */
        WeakReference<LivingIconView> viewRef;

        public AnimationRunnable(LivingIconView manager) {
            viewRef = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            LivingIconView iconView = viewRef.get();
            if (iconView == null) {
                return;
            }
            float offset = 0;
            try {
                // Ends when the view is detached, stopped or the thread is interrupted; an
                // interrupt during sleep is caught below and ends run quietly.
                while (iconView.attached && iconView.running && !Thread.interrupted()) {
                    iconView = viewRef.get();
                    if (iconView == null) {
                        return;
                    }
                    // Locked on the list so setBlockNum cannot clear and refill it in the middle
                    // of an update.
                    synchronized (iconView.bars) {
                    for (int i = 0; i < iconView.bars.size(); i++) {
                        // Bar i gets |sin(i + offset)| of the drawable height; at offset 0, bar 0
                        // is flat and bar 1 is about 0.84 of full height, so neighbouring bars are
                        // out of phase and the wave travels as offset grows.
                        float sin = (float) Math.abs(Math.sin(i + offset));
                        Bar bar = iconView.bars.get(i);
                        bar.setHeight((iconView.baseline - iconView.getPaddingTop()) * sin);
                    }
                    }
                    offset += 0.1f;
                    // Wraps offset back to 0 once it passes 100, which keeps the float small.
                    if (offset > 100) {
                        offset = 0;
                    }
                    // postInvalidate is used because this runs off the UI thread.
                    iconView.postInvalidate();
                    Thread.sleep(iconView.frameDelay);
                }
            } catch (InterruptedException ignore) {
            }
        }
    }


    private int blockNum = 3;//块的数量
    private int barWidth = 0;
    private int barGap = 0;
    private int color = 0xffff0000;//默认红色

    /**
     * Volatile because these fields are written on the UI thread and read by the animation thread;
     * a frameDelay of 40 ms gives about 25 frames a second.
     */
    private volatile long frameDelay = 40;//动画帧间隔
    private volatile boolean running = false;
    private volatile boolean attached = false;

    private Thread animThread;

    public LivingIconView(Context context) {
        super(context);
        init(context);
    }

    public LivingIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivingIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(value = 26)
    public LivingIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (running && animThread == null) {
            animThread = new Thread(new AnimationRunnable(this));
            animThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (animThread != null) {
            animThread.interrupt();
            animThread = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars go left to right from the left padding, each barWidth wide with barGap between
        // them, and each is drawn upward from baseline by its current height.
        cursorX = getPaddingLeft() + 0;
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRect(cursorX, baseline - bars.get(i).getHeight2(), cursorX + barWidth, baseline, paint);
            cursorX += barWidth + barGap;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baseline = getHeight() - getPaddingBottom();
        if (barWidth <= 0) {
            // barWidth is derived only while it is still 0, so it stays fixed after the first
            // layout. With 3 bars and 50 px of content width it is 50 / 5 = 10, and the gap
            // becomes (50 - 30) / 2 = 10, which splits the leftover space evenly between the bars.
            barWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (blockNum * 2 - 1);
        }
        barGap = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * blockNum) / (blockNum - 1);
    }

    /**
     * 设置块的数量
     */
    public void setBlockNum(int num) {
        // Rebuilds the bar list under the lock with num flat bars, then requests a layout so
        // barGap is recomputed for the new count.
        blockNum = num;
        synchronized (bars) {
            if (!bars.isEmpty()) {
                bars.clear();
            }
            for (int i = 0; i < num; i++) {
                bars.add(new Bar(0));
            }
        }
        requestLayout();
    }

    /**
     * 颜色
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    /**
     * 动画帧间隔
     */
    public void setSpeed(long delay) {
        this.frameDelay = delay;
    }

    private void init(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        Random random = new Random();
        bars = new ArrayList<>();
        for (int i = 0; i < blockNum; i++) {
            bars.add(new Bar(0));
        }
    }

    private class Bar {
        private float height;

        public Bar(float height) {
            this.height = height;
        }

        public float getHeight2() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

    public void stopAnimation() {
        running = false;
        if (this.animThread != null) {
            this.animThread.interrupt();
            animThread = null;
        }
        postInvalidate();
    }

    public void startAnimation() {
        // Only a stopped view starts; if the view is not attached yet, the thread is created later
        // in onAttachedToWindow.
        if (!running) {
            this.running = true;
            if (attached && animThread == null) {
                animThread = new Thread(new AnimationRunnable(this));
                animThread.start();
            }
        }
    }

    public void startAnim() {
        startAnimation();
    }
}
