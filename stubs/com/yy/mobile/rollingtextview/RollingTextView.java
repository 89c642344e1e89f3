/*
 * Stand-in for RollingText (com.yy.mobile.rollingtextview), written from its callers: a text
 * view whose changed characters roll, like an odometer, from the old text to the new.
 */
package com.yy.mobile.rollingtextview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Texts are lined up from the right, so digits of numbers of different lengths match. Each
 * column rolls through the path its strategy gives, within the added character orders.
 */
public class RollingTextView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> charOrders = new ArrayList<>();
    private CharOrderStrategy charStrategy = Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN);
    private long animationDuration = 750L;
    private CharSequence text = "";
    private List<List<Character>> columns = new ArrayList<>();
    private float progress = 1f;
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        int textColor = 0xFF000000;
        // This stub reads only textSize and textColor from the layout, whereas the library also
        // reads attributes such as the text and gravity.
        if (attrs != null) {
            // Ids in ascending order, as obtainStyledAttributes wants them.
            TypedArray a = context.obtainStyledAttributes(attrs,
                    new int[]{android.R.attr.textSize, android.R.attr.textColor}, defStyleAttr, 0);
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            a.recycle();
        }
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Adds a sequence of characters that roll into each other, e.g. "0123456789". */
    public void addCharOrder(CharSequence order) {
        charOrders.add(order.toString());
    }

    public void setCharStrategy(CharOrderStrategy strategy) {
        this.charStrategy = strategy;
    }

    public void setAnimationDuration(long duration) {
        this.animationDuration = duration;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        setText(text, true);
    }

    /** Shows text; with animate the changed characters roll there, else it shows at once. */
    public void setText(CharSequence newText, boolean animate) {
        CharSequence target = newText == null ? "" : newText;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        String old = text.toString();
        String now = target.toString();
        int length = Math.max(old.length(), now.length());
        List<List<Character>> paths = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Right-aligned: pad the shorter text on the left with blanks.
            int oldIndex = i - (length - old.length());
            int newIndex = i - (length - now.length());
            char from = oldIndex >= 0 ? old.charAt(oldIndex) : ' ';
            char to = newIndex >= 0 ? now.charAt(newIndex) : ' ';
            paths.add(animate ? charStrategy.findCharOrder(from, to, charOrders) : singleton(to));
        }
        text = target;
        columns = paths;
        requestLayout();
        if (!animate) {
            progress = 1f;
            invalidate();
            return;
        }
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    private static List<Character> singleton(char c) {
        List<Character> path = new ArrayList<>();
        path.add(c);
        return path;
    }

    private float columnWidth(List<Character> path) {
        float width = 0;
        for (char c : path) {
            width = Math.max(width, paint.measureText(String.valueOf(c)));
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (List<Character> path : columns) {
            width += columnWidth(path);
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float rowHeight = metrics.descent - metrics.ascent;
        float baseline = getPaddingTop() - metrics.ascent;
        int sign = charStrategy.getDirection() == Direction.SCROLL_UP ? -1 : 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + rowHeight);
        // Columns always start at the left padding in this stub, whereas the library places the
        // text by its gravity.
        float x = getPaddingLeft();
        for (List<Character> path : columns) {
            int steps = path.size() - 1;
            float position = steps * progress;
            int index = Math.min(steps, (int) position);
            float fraction = position - index;
            float width = columnWidth(path);
            // The current character moves out one way while the next comes in behind it.
            canvas.drawText(String.valueOf(path.get(index)), x, baseline + sign * fraction * rowHeight, paint);
            if (index < steps) {
                canvas.drawText(String.valueOf(path.get(index + 1)), x,
                        baseline + sign * (fraction - 1) * rowHeight, paint);
            }
            x += width;
        }
        canvas.restore();
    }
}
