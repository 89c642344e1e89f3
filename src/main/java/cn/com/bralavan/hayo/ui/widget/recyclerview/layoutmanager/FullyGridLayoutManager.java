/*
 * Measures a grid RecyclerView to the size of its whole content rather than only the rows that
 * fit. onMeasure asks measureItem to get and measure every adapter position in turn, each time
 * into the shared mMeasuredSize array. It adds one item per line along the scrolling axis and
 * takes the cross-axis size from the first item. A dimension whose incoming spec is EXACTLY keeps
 * the parent's size; any other mode takes the summed content size.
 */
package cn.com.bralavan.hayo.ui.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按全部item测量自身尺寸的GridLayoutManager
 *
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * Scratch buffer reused for every item: index 0 holds width plus left and right margins, index
     * 1 holds height plus top and bottom margins. Each successful measurement overwrites it.
     */
    private int[] mMeasuredSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Gets the view for one adapter position from the recycler, measures it against the given
     * specs minus this manager's padding, writes its margin-inclusive size into measuredSize and
     * returns the view to the recycler. Out-of-range positions, a null view or any thrown
     * exception leave measuredSize untouched.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        if (getItemCount() <= 0 || position >= getItemCount()) {
            return;
        }
        try {
            View child = recycler.getViewForPosition(position);
            if (child == null) {
                return;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
            child.measure(childWidthSpec, childHeightSpec);
            measuredSize[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredSize[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            recycler.recycleView(child);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSpecModel = View.MeasureSpec.getMode(widthSpec);
        int heightSpecModel = View.MeasureSpec.getMode(heightSpec);

        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        //item的总个数
        final int count = getItemCount();
        //每行item个数
        final int spanCount = getSpanCount();
        //累计高度
        int heightLineMax = 0;
        //最终高度
        int heightEnd = 0;
        //累计宽度
        int widthLineMax = 0;
        //最终宽度
        int widthEnd = 0;
        for (int i = 0; i < count; i++) {
            // Each child is measured with UNSPECIFIED mode in both directions, so its size comes
            // from its own layout params and content.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), mMeasuredSize);
            // Horizontal: only the first item of each span group adds to the width, giving one
            // item size per column. For example, 7 items with spanCount 3 add at positions 0, 3
            // and 6, giving three columns. The height comes from position 0.
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                if (i % spanCount == 0) {
                    widthLineMax += mMeasuredSize[0];
                }
                if (i == 0) {
                    heightLineMax = mMeasuredSize[1];
                }
            } else {
                // Vertical: with spanCount 3, only positions 0, 3 and 6 add their height, so 7
                // items give three rows. The width comes from the first item alone.
                if (i % spanCount == 0) {
                    heightLineMax += mMeasuredSize[1];
                }

                if (i == 0) {
                    widthLineMax = mMeasuredSize[0];
                }
            }
        }

        // EXACTLY keeps the size the parent demanded. AT_MOST and UNSPECIFIED both take the
        // measured content size, which is not clamped to the AT_MOST limit.
        if (widthSpecModel == View.MeasureSpec.EXACTLY) {
            widthEnd = sizeWidth;
        } else {
            widthEnd = widthLineMax;

        }
        if (heightSpecModel == View.MeasureSpec.EXACTLY) {
            heightEnd = sizeHeight;
        } else {
            heightEnd = heightLineMax;
        }
        setMeasuredDimension(widthEnd, heightEnd);

    }
}
