/*
 * Plain view that draws a ring: a full circle in the background colour, then a round-capped arc
 * that starts at twelve o'clock and runs clockwise over progress out of maxProgress. Colours,
 * stroke width and progress can come from XML attributes, with the field values as defaults.
 * onSizeChanged computes the geometry and every onDraw reuses it.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class RingProgressView extends View {
    private Paint paint;
    /**
     * Alpha is zero, so by default the background ring cannot be seen; the progress arc defaults
     * to opaque white.
     */
    private int bgColor = 0x00FFFFFF;
    private int progressColor = 0xFFFFFFFF;
    private int strokeWidth = ScreenUtil.dip2px(4);
    private int progress = 0;
    private int maxProgress = 100;
    private RectF arcBounds;
    private int viewSize;

    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        bgColor = typedArray.getColor(R.styleable.RingProgressView_rpv_ringBg, bgColor);
        progressColor = typedArray.getColor(R.styleable.RingProgressView_rpv_ringColor, progressColor);
        strokeWidth = (int) typedArray.getDimension(R.styleable.RingProgressView_rpv_ringWidth, strokeWidth);
        progress = typedArray.getInt(R.styleable.RingProgressView_rpv_current, progress);
        maxProgress = typedArray.getColor(R.styleable.RingProgressView_rpv_max, maxProgress);

        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getCurrentProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the width is used, so the view is treated as square. Example: width 100 and stroke
        // 8 give centre 50 and radius 46, which is the stroke's mid-line.
        int center = viewSize / 2;
        int radius = viewSize / 2 - strokeWidth / 2;

        paint.setColor(bgColor);
        canvas.drawCircle(center, center, radius, paint);

        paint.setColor(progressColor);
        // The sweep uses integer math, so progress 25 of 100 gives 90 degrees. maxProgress must be
        // non-zero here.
        canvas.drawArc(arcBounds, -90, 360 * progress / maxProgress, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured width sets both sides of the arc bounds, inset by half the stroke to match
        // the circle's radius.
        viewSize = getMeasuredWidth();
        arcBounds = new RectF(strokeWidth / 2, strokeWidth / 2, viewSize - strokeWidth / 2, viewSize - strokeWidth / 2);
    }

    public void setCurrentProgress(int progress) {
        // Values above the maximum are capped, but values below zero are not. postInvalidate lets
        // this be called off the UI thread.
        this.progress = progress > this.maxProgress ? maxProgress : progress;
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Changing the maximum neither re-caps the current progress nor redraws.
        this.maxProgress = maxProgress;
    }
}
