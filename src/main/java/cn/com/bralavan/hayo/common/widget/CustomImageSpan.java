package cn.com.bralavan.hayo.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line (badges before a name); the drawable keeps the
 * bounds the caller gave it.
 */
public class CustomImageSpan extends ImageSpan {

    public CustomImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int fontHeight = font.descent - font.ascent;
            int half = d.getBounds().height() / 2;
            int center = font.ascent + fontHeight / 2;
            fm.ascent = fm.top = Math.min(font.ascent, center - half);
            fm.descent = fm.bottom = Math.max(font.descent, center + half);
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        // Centre of the text between ascent and descent, on the baseline y.
        int transY = y + (font.descent + font.ascent) / 2 - d.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
