/*
 * Text view that draws outlined text in two passes: first the text in the stroke colour with a 5
 * px fill-and-stroke paint, then in the fill colour at normal width on top. Each colour is written
 * both into TextView's private mCurTextColor field by reflection and onto the paint, so TextView's
 * own drawing uses the intended colour. The XML constructor reads both colours from StrokeTextView
 * attributes; the other constructors take them as arguments.
 */
package cn.com.bralavan.hayo.ui.gift.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import java.lang.reflect.Field;

public class StrokeTextView extends AppCompatTextView {
    int fillColor;
    int strokeColor;
    TextPaint textPaint;
    private boolean strokeEnabled;

    public StrokeTextView(Context context, int strokeColor, int fillColor) {
        super(context);
        this.strokeEnabled = true;
        this.textPaint = this.getPaint();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.strokeEnabled = true;
        this.textPaint = this.getPaint();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        this.fillColor = a.getColor(R.styleable.StrokeTextView_strokeText_fill, 16777215);
        this.strokeColor = a.getColor(R.styleable.StrokeTextView_strokeText_stroke, 16777215);
        a.recycle();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int strokeColor, int fillColor) {
        super(context, attrs, defStyle);
        this.strokeEnabled = true;
        this.textPaint = this.getPaint();
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
    }

    private void setTextColorUseReflection(int color) {
        Field textColorField;
        // Reflection failures are only printed; the paint colour below is still set.
        try {
            textColorField = TextView.class.getDeclaredField("mCurTextColor");
            textColorField.setAccessible(true);
            textColorField.set(this, color);
            textColorField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        this.textPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.strokeEnabled) {
            this.setTextColorUseReflection(this.strokeColor);
            // A 5 px stroke thickens each glyph outward, and the fill pass drawn on top leaves
            // that edge showing as the outline.
            this.textPaint.setStrokeWidth(5.0F);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            super.onDraw(canvas);
            this.setTextColorUseReflection(this.fillColor);
            // Width 0 draws glyphs at normal weight; the paint keeps the fill colour and this
            // style after drawing.
            this.textPaint.setStrokeWidth(0.0F);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        // The final pass draws the fill-coloured text over the outline.
        super.onDraw(canvas);
    }
}
