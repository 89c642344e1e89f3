/*
 * Draws water inside a circle or square clipped to the view. The surface is one sine period across
 * the width, and the view is redrawn whenever a property changes. waterLevel sets how high the
 * water fills and waveShift moves the wave sideways. A border is stroked around the shape after
 * the water.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A water ball (magic bang energy): water up to waterLevel (0..1) whose surface is a sine wave
 * shifted by waveShift (0..1 of a wave length), drawn in a circle or square with a border.
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE,
        SQUARE
    }

    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ShapeType mShapeType = ShapeType.CIRCLE;
    private float mWaterLevel;
    private float mWaveShift;
    /**
     * The wave height as a share of the view height. For a view 200 px tall, 0.05 gives a height
     * of 10 px.
     */
    private float mAmplitudeRatio = 0.05f;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWavePaint.setColor(Color.CYAN);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border is 2 dp wide. It is transparent until setWaveColor gives it a color.
        mBorderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBorderPaint.setColor(Color.TRANSPARENT);
    }

    public void setShapeType(ShapeType shapeType) {
        mShapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int waveColor, int borderColor) {
        mWavePaint.setColor(waveColor);
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    public float getWaterLevel() {
        return mWaterLevel;
    }

    public void setWaterLevel(float waterLevel) {
        // Values outside 0..1 are clamped, so 1.3 gives a full view.
        mWaterLevel = Math.max(0f, Math.min(1f, waterLevel));
        invalidate();
    }

    public float getWaveShift() {
        return mWaveShift;
    }

    public void setWaveShift(float waveShift) {
        // waveShift is not clamped. The sine repeats every whole unit, so shifts of 0.2 and 1.2
        // draw the same wave.
        mWaveShift = waveShift;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        mAmplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // A view that has not been laid out yet has nothing to draw into.
        if (w == 0 || h == 0) {
            return;
        }
        float border = mBorderPaint.getStrokeWidth();
        int save = canvas.save();
        Path clip = new Path();
        if (mShapeType == ShapeType.CIRCLE) {
            // The clip is inset by the full stroke width, so the water stops inside the border.
            // With w = h = 100 and a 4 px border, the clip radius is 46.
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border, Path.Direction.CW);
        } else {
            clip.addRect(border, border, w - border, h - border, Path.Direction.CW);
        }
        canvas.clipPath(clip);
        // At level 0 nothing is drawn. Otherwise the crests of a wave resting on the bottom edge
        // would still show.
        if (mWaterLevel > 0) {
            float amplitude = h * mAmplitudeRatio;
            // The surface y is measured from the top. Level 0.25 in a view 200 px tall puts it at
            // 150.
            float surface = h * (1 - mWaterLevel);
            mPath.reset();
            // The path starts at the bottom-left corner, follows the wave sampled every 2 px, then
            // drops to the bottom-right corner. close() joins the bottom edge.
            mPath.moveTo(0, h);
            for (int x = 0; x <= w; x += 2) {
                // x / w runs over one full period across the width. A shift of 0.5 moves the wave
                // by half a period.
                double angle = 2 * Math.PI * (x / (double) w + mWaveShift);
                mPath.lineTo(x, (float) (surface + amplitude * Math.sin(angle)));
            }
            mPath.lineTo(w, h);
            mPath.close();
            canvas.drawPath(mPath, mWavePaint);
        }
        // The clip is removed before the border is drawn, so the stroke is not cut off.
        canvas.restoreToCount(save);
        if (mShapeType == ShapeType.CIRCLE) {
            // The stroke is centered on its path, so it is inset by half its width. In the example
            // above it covers radii 46 to 50, meeting the clip and the view's edge.
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - border / 2, mBorderPaint);
        } else {
            canvas.drawRect(border / 2, border / 2, w - border / 2, h - border / 2, mBorderPaint);
        }
    }
}
