/*
 * Draws a row of white rounded bars and, once started, pulses them using a repeating animator. Bar
 * count, spacing and heights come from XML attributes; mode 2 instead uses nine fixed heights and
 * a narrower spacing. onSizeChanged computes each bar's resting rectangle, centred vertically.
 * onDraw either draws those resting bars or stretches and squeezes them by the animator's current
 * fraction, so it relies on onSizeChanged having filled barRects. startAnimation and stopAnimation
 * toggle the flag onDraw reads.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 波形动画
 */
public class VoiceLine extends View {

    // 显示样式，2 为固定 9 根bar的样式
    private int mode = 1;
    // 各条动画bar高度
    private List<Integer> barHeights = new ArrayList<>();
    // 各条动画bar距离顶部的y坐标
    private List<Float> barTops = new ArrayList<>();
    // 各条动画bar底部的y坐标
    private List<Float> barBottoms = new ArrayList<>();
    // 每条动画bar的Rect
    private RectF[] barRects;
    // 每根动画bar之间的间距
    private float barGap = ScreenUtil.dip2px(6);
    // 动画bar的圆角半径
    private float cornerRadius = barGap / 2;
    // 默认每条动画bar的宽度
    private float barWidth = barGap;
    // 动画bar的总数
    private int barCount;
    // bar最小高度
    private float minBarHeight;
    // bar最大的高度
    private float maxBarHeight;
    // 最小高度与最大高度分界线
    private float midThreshold;
    // 动画bar的画笔
    private Paint paint;
    // 属性动画
    private ValueAnimator animator;
    // 是否在做动画
    private boolean animating;
    // 当前动画进度
    private float animFraction;

    public VoiceLine(Context context) {
        this(context, null);
    }

    public VoiceLine(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Defaults are set before readAttributes, which falls back to them for absent attributes: 5
     * bars, heights of 15 dp and 28 dp, and a threshold halfway between at 21.5 dp.
     */
    public VoiceLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.cornerRadius = barGap / 2;
        this.barWidth = barGap;
        this.barCount = 5;
        this.minBarHeight = ScreenUtil.dip2px(15);
        this.maxBarHeight = ScreenUtil.dip2px(28);
        this.midThreshold = minBarHeight + (maxBarHeight - minBarHeight) / 2;
        this.animating = false;
        readAttributes(context, attrs);
        initPaintAndAnimator();
    }

    /**
     * 获取属性配置
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoiceLine);
        mode = ta.getInt(R.styleable.VoiceLine_vl_mode, mode);
        barGap = ta.getDimension(R.styleable.VoiceLine_vl_spacing, barGap);
        cornerRadius = barGap / 2;
        barWidth = barGap;
        barCount = ta.getInt(R.styleable.VoiceLine_vl_barCount, barCount);
        // Mode 2 forces nine bars whatever vl_barCount says, matching the nine heights set in
        // onSizeChanged. barRects is sized here but only filled in onSizeChanged.
        barCount = mode == 2 ? 9 : barCount;
        barRects = new RectF[barCount];
        minBarHeight = ta.getDimension(R.styleable.VoiceLine_vl_minBarHeight, minBarHeight);
        maxBarHeight = ta.getDimension(R.styleable.VoiceLine_vl_maxBarHeight, maxBarHeight);
        // In mode 2 the threshold is a fixed 10 dp, so non-middle bars of 10 dp or less grow and
        // taller ones shrink.
        midThreshold = mode == 2 ? ScreenUtil.dip2px(10) : minBarHeight + (maxBarHeight - minBarHeight) / 2;
        ta.recycle();
    }

    /**
     * 初始化画笔和属性动画
     */
    private void initPaintAndAnimator() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        // Only the animated fraction is used. With REVERSE and INFINITE it eases from 0 to 1 over
        // 500 ms and back again, without end. Each update stores the fraction and requests a
        // redraw.
        animator = ValueAnimator.ofInt(0, 1);
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        //属性变化
        animator.addUpdateListener(animation -> {
                    animFraction = animation.getAnimatedFraction();
                    postInvalidate();
                }
        );
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        animating = true;
        animator.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Clearing the flag and redrawing shows the bars at their resting heights.
        animating = false;
        if (animator != null)
            animator.cancel();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator, so a view still flagged as animating restarts it here
        // when reattached.
        if (animating && animator != null && !animator.isStarted())
            animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null)
            animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) {
            for (int i = 0; i < barRects.length; i++) {
                barRects[i].top = barTops.get(i);
                barRects[i].bottom = barBottoms.get(i);
                canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, paint);
            }
        } else {
            for (int i = 0; i < barRects.length; i++) {
                // 最中间柱子的长度计算
                int size = barRects.length % 2 == 0 ? barRects.length / 2 : barRects.length / 2 + 1;
                int mid = size - 1;
                if (i == mid) {
                    // The middle bar grows by its height times the fraction, split evenly above
                    // and below, so at the peak it is twice as tall. With the defaults, 15 dp
                    // becomes 30 dp.
                    barRects[i].top = barTops.get(i) - animFraction / 2f * barHeights.get(i);
                    barRects[i].bottom = barBottoms.get(i) + animFraction / 2f * barHeights.get(i);
                    canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, paint);
                } else {
                    // Other bars at or below midThreshold grow by half their height at the peak,
                    // and taller ones shrink by half. With the defaults, the 15 dp inner bars
                    // reach 22.5 dp while the 28 dp end bars drop to 14 dp.
                    if (barHeights.get(i) <= midThreshold) {
                        barRects[i].top = barTops.get(i) - animFraction / 2f * barHeights.get(i) * 0.5f;
                        barRects[i].bottom = barBottoms.get(i) + animFraction / 2f * barHeights.get(i) * 0.5f;
                        canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, paint);
                    } else {
                        barRects[i].top = barTops.get(i) + animFraction / 2f * barHeights.get(i) * 0.5f;
                        barRects[i].bottom = barBottoms.get(i) - animFraction / 2f * barHeights.get(i) * 0.5f;
                        canvas.drawRoundRect(barRects[i], cornerRadius, cornerRadius, paint);
                    }
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barHeights.clear();
        // Outside mode 2, the first and last bars get maxBarHeight and the rest get minBarHeight,
        // truncated to whole pixels.
        if (mode != 2) {
            // 两侧柱子为最大高度，其余为最小高度
            for (int i = 0; i < barCount; i++) {
                if (i == 0) {
                    barHeights.add((int) maxBarHeight);
                } else if (i == barCount - 1) {
                    barHeights.add((int) maxBarHeight);
                } else {
                    barHeights.add((int) minBarHeight);
                }
            }
            cornerRadius = barGap / 2;
            barWidth = barGap;
        } else {
            barHeights.add(ScreenUtil.dip2px(10));
            barHeights.add(ScreenUtil.dip2px(16));
            barHeights.add(ScreenUtil.dip2px(10));
            barHeights.add(ScreenUtil.dip2px(6));
            barHeights.add(ScreenUtil.dip2px(10));
            barHeights.add(ScreenUtil.dip2px(12));
            barHeights.add(ScreenUtil.dip2px(19));
            barHeights.add(ScreenUtil.dip2px(11));
            barHeights.add(ScreenUtil.dip2px(7));
            // Mode 2 also sets spacing and bar width to 3 dp, overriding any vl_spacing value.
            barGap = ScreenUtil.dip2px(3);
            cornerRadius = barGap / 2;
            barWidth = barGap;
        }
        float[] startX = new float[barCount];
        for (int i = 0; i < barCount; i++) {
            // Bar i starts at i times (gap + width), that is every two gaps. With 6 dp gaps, bars
            // sit at 0, 12 and 24 dp, each 6 dp wide.
            startX[i] = i == 0 ? 0 : startX[i - 1] + barGap + barWidth;
        }
        float[] endX = new float[barCount];
        for (int i = 0; i < barCount; i++) {
            endX[i] = startX[i] + barWidth;
        }

        barTops.clear();
        // This is the full measured height, so halving (height minus bar height) centres each bar.
        // For example, a 40 dp view and a 28 dp bar give a top of 6 dp and a bottom of 34 dp.
        float centerY = getMeasuredHeight();
        for (int i = 0; i < barCount; i++) {
            barTops.add((centerY - barHeights.get(i)) / 2);
        }

        barBottoms.clear();
        for (int i = 0; i < barCount; i++) {
            barBottoms.add(barTops.get(i) + barHeights.get(i));
        }

        for (int i = 0; i < barCount; i++) {
            barRects[i] = new RectF(startX[i], barTops.get(i), endX[i], barBottoms.get(i));
        }
    }
}
