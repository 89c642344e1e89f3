/*
 * Draws one rounded rectangle whose bounds are recomputed on each scroll callback from the
 * position list the navigator hands over. It takes the spans of the current and next tab, blends
 * left and right by the scroll fraction, and places the line mLineHeight tall with its bottom at
 * the view height minus yOffset. Setters take effect at the next scroll callback; only
 * setRoundRadius redraws at once.
 */
package cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import cn.com.bralavan.hayo.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A rounded line at the bottom of the selected tab that slides and stretches with the pager. Its
 * width is the tab's (MODE_MATCH_EDGE), the title text's (MODE_WRAP_CONTENT, widened by xOffset on
 * each side) or lineWidth (MODE_EXACTLY); yOffset lifts it from the bottom. With several colours,
 * tab i uses colour i modulo their count, blended while scrolling.
 */
public class LinePagerIndicator extends View implements
        cn.com.bralavan.hayo.ui.widget.magicindicator.common.navigator.abs.IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One shared evaluator serves every instance; it only blends two colours by a fraction.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mXOffset;
    private float mYOffset;
    private List<Integer> mColors = new ArrayList<>();
    /**
     * Holds the navigator's own list, which that navigator clears and refills on each layout.
     */
    private List<PositionData> mPositions = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults are 3 dp tall and 10 dp wide, converted to pixels.
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mLineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle stays empty until a scroll callback arrives with positions, so nothing is
        // drawn before that.
        if (!mLineRect.isEmpty()) {
            canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) {
            return;
        }
        // Both indices are clamped into the list, so at the last tab current and next are the same
        // tab and the line stays put.
        PositionData current = mPositions.get(Math.min(Math.max(position, 0), mPositions.size() - 1));
        PositionData next = mPositions.get(Math.min(Math.max(position + 1, 0), mPositions.size() - 1));
        if (!mColors.isEmpty()) {
            // Colour index wraps: with two colours, scrolling from tab 3 to tab 4 blends colour 1
            // into colour 0.
            int from = mColors.get(Math.abs(position) % mColors.size());
            int to = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) EVALUATOR.evaluate(positionOffset, from, to));
        }
        float[] a = span(current);
        float[] b = span(next);
        // Linear blend of the two spans: 100 to 200 and 300 to 340 at offset 0.5 give a line from
        // 200 to 270.
        float left = a[0] + (b[0] - a[0]) * positionOffset;
        float right = a[1] + (b[1] - a[1]) * positionOffset;
        float bottom = getHeight() - mYOffset;
        mLineRect.set(left, bottom - mLineHeight, right, bottom);
        invalidate();
    }

    /**
     * Left and right of the line under one tab, by mode.
     */
    private float[] span(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return new float[]{data.mContentLeft - mXOffset, data.mContentRight + mXOffset};
            case MODE_EXACTLY:
                // A fixed-width line centred on the tab; xOffset is not used in this mode.
                float center = data.mLeft + data.width() / 2f;
                return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
            case MODE_MATCH_EDGE:
            default:
                // Here xOffset shrinks the tab bounds on each side, whereas wrap-content mode
                // widens the text bounds by it.
                return new float[]{data.mLeft + mXOffset, data.mRight - mXOffset};
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    public void setMode(int mode) {
        // Only 0, 1 and 2 are accepted; anything else throws.
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        // The first colour is applied at once so the line has it before any scroll; an empty call
        // leaves the paint colour unchanged.
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    public Paint getPaint() {
        return mPaint;
    }
}
