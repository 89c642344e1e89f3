/*
 * An ImageSpan that centres its drawable vertically in the text line. getSize reshapes the line's
 * font metrics around the drawable's height and reports the drawable's width. draw then places the
 * drawable midway between the line's top and bottom.
 */
package cn.com.bralavan.hayo.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable byes = getDrawable();
        canvas.save();
        // The drawable's height is taken as bounds.bottom, so this assumes the bounds start at 0.
        // For example, top 0, bottom 60 and a 40 px drawable give a translation of (60 - 40) / 2 +
        // 0 = 10, computed in integer division before the float cast.
        int height = byes.getBounds().bottom;
        canvas.translate(x, (float) (((bottom - top) - height) / 2 + top));
        byes.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fontMetricsInt != null) {
            // 让图片相对文字垂直居中
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int halfDrHeight = (rect.bottom - rect.top) / 2;
            int quarterFontHeight = fontHeight / 4;
            // For example, a 40 px drawable with 32 px font: half height 20, quarter font 8, so
            // top and ascent become -28 and bottom and descent 12.
            int bottom = halfDrHeight - quarterFontHeight;
            fontMetricsInt.top = fontMetricsInt.ascent = -(halfDrHeight + quarterFontHeight);
            fontMetricsInt.bottom = bottom;
            fontMetricsInt.descent = bottom;
        }
        // The span's width is the right bound. With null metrics only this width is reported.
        return rect.right;
    }
}
