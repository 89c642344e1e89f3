/*
 * RelativeLayout whose height can be derived from its measured width through the rect_aspectRatio
 * attribute, used as a height-to-width factor.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;

public class RectLayout extends RelativeLayout {

    /**
     * -1, or any value at or below zero, disables the ratio; the one-argument constructor never
     * reads attributes, so there it stays off.
     */
    private float aspectRatio = -1f;

    public RectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RectLayout, defStyleAttr, 0);
        aspectRatio = ta.getFloat(R.styleable.RectLayout_rect_aspectRatio, -1);
        ta.recycle();
    }

    public RectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // Measuring first makes getMeasuredWidth return the spec width. With width 300 and ratio
        // 0.5, the height spec becomes exactly 150, and super then measures the children and
        // itself with it.
        setMeasuredDimension(width, height);

        if (aspectRatio > 0) {
            int newHeight = (int) (getMeasuredWidth() * aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
