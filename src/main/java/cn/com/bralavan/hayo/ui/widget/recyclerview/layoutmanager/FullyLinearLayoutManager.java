/*
 * Measures a linear RecyclerView to fit all of its items instead of only the visible ones.
 * onMeasure walks every adapter position and has measureItem fill the shared mMeasuredSize array
 * with that item's margin-inclusive size. It sums those sizes along the orientation and takes the
 * cross-axis size from position 0. A spec in EXACTLY mode overrides the summed value for that
 * dimension.
 */
package cn.com.bralavan.hayo.ui.widget.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 *  自定义LinearLayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Reused for every item: [0] is width plus left and right margins, [1] is height plus top and
     * bottom margins. It keeps its last value when a measurement is skipped.
     */
    private int[] mMeasuredSize = new int[2];

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FullyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Pulls the child for the position from the recycler, measures it with padding subtracted from
     * the specs, stores the result and recycles the view. Invalid positions, a null view and
     * exceptions return without writing.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] measuredSize) {
        if (getItemCount() <= 0 || position >= getItemCount()) {
            return;
        }
        try {
            View child = recycler.getViewForPosition(position);
            if (child == null) return;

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
        int heightEnd = 0;
        int widthEnd = 0;
        // getItemCount() is read on every pass, so the loop bound follows the adapter's count at
        // each step.
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredSize);
            //水平
            if (getOrientation() == RecyclerView.HORIZONTAL) {
                // Every item adds to the length along the orientation. For example, vertical items
                // of 40, 50 and 60 px give heightEnd 150, with widthEnd taken from the first item.
                widthEnd += mMeasuredSize[0];
                if (i == 0) heightEnd = mMeasuredSize[1];
            } else {
                heightEnd += mMeasuredSize[1];
                if (i == 0) widthEnd = mMeasuredSize[0];
            }
        }
        // Only EXACTLY replaces the computed value; AT_MOST and UNSPECIFIED keep the summed
        // content size.
        switch (widthSpecModel) {
            case View.MeasureSpec.EXACTLY:
                widthEnd = sizeWidth;
                break;
        }
        switch (heightSpecModel) {
            case View.MeasureSpec.EXACTLY:
                heightEnd = sizeHeight;
                break;
        }
        setMeasuredDimension(widthEnd, heightEnd);
    }
}
