/*
 * Compound drawables given to the intrinsic-bounds setter get bounds from the text size instead.
 * Each one is as tall as the text size and keeps its own aspect ratio for its width, and all four
 * are then passed to setCompoundDrawablesRelative.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view of the data-bound pages (counts, labels). It keeps its compound drawables the size
 * of the text line, so icons set from bindings line up with the text.
 */
public class DABTextView extends AppCompatTextView {

    public DABTextView(Context context) {
        super(context);
    }

    public DABTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DABTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(android.graphics.drawable.Drawable start,
                                                                android.graphics.drawable.Drawable top,
                                                                android.graphics.drawable.Drawable end,
                                                                android.graphics.drawable.Drawable bottom) {
        // Text size in pixels, cut to an int; it becomes the height of each drawable.
        int size = (int) getTextSize();
        for (android.graphics.drawable.Drawable d : new android.graphics.drawable.Drawable[]{start, top, end, bottom}) {
            if (d != null) {
                // Width follows the aspect ratio, multiplied before dividing so integer math loses
                // less: text size 42 and a 60 by 30 drawable give 42 * 60 / 30 = 84. Without a
                // positive intrinsic size the drawable becomes a 42 by 42 square.
                int w = d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                        ? size * d.getIntrinsicWidth() / d.getIntrinsicHeight() : size;
                d.setBounds(0, 0, w, size);
            }
        }
        // Draws with the bounds just set, where the overridden method would reset them to the
        // intrinsic size.
        setCompoundDrawablesRelative(start, top, end, bottom);
    }
}
