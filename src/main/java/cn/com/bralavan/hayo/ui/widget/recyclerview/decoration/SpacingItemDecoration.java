package cn.com.bralavan.hayo.ui.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between list or grid items, laid out by the list's own layout manager (orientation and
 * span count are read from it unless given):
 * <ul>
 * <li>(spacing, includeEdge, crossAxis): spacing between items along the list; with crossAxis
 * also between grid columns; with includeEdge also before the first and after the last;</li>
 * <li>(spanCount, horizontalSpacing, verticalSpacing, includeEdge): separate gaps across and
 * down, spanCount 0 meaning the layout manager's;</li>
 * <li>(color, spanCount, lineSize, includeEdge, insetStart, insetEnd): lineSize-pixel divider
 * lines in color between the rows, inset from both sides.</li>
 * </ul>
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;
    private Paint dividerPaint;
    private int insetStart;
    private int insetEnd;

    public SpacingItemDecoration(int spacing, boolean includeEdge, boolean crossAxis) {
        this(0, crossAxis ? spacing : -spacing, spacing, includeEdge);
    }

    /**
     * A negative horizontal spacing means "along the list only": it becomes the gap between items
     * of a horizontal list and nothing across a vertical one.
     */
    public SpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    public SpacingItemDecoration(int color, int spanCount, int lineSize, boolean includeEdge, int insetStart, int insetEnd) {
        this(spanCount, 0, lineSize, includeEdge);
        this.dividerPaint = new Paint();
        this.dividerPaint.setColor(color);
        this.insetStart = insetStart;
        this.insetEnd = insetEnd;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int count = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        boolean horizontal = manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        int span = spanCount > 0 ? spanCount
                : manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        if (horizontal && span == 1) {
            int gap = Math.abs(horizontalSpacing) > 0 ? Math.abs(horizontalSpacing) : verticalSpacing;
            if (includeEdge && position == 0) {
                outRect.left = gap;
            }
            outRect.right = position < count - 1 || includeEdge ? gap : 0;
            return;
        }
        int across = Math.max(horizontalSpacing, 0);
        int column = position % span;
        if (includeEdge) {
            outRect.left = across - column * across / span;
            outRect.right = (column + 1) * across / span;
            if (position < span) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            outRect.left = column * across / span;
            outRect.right = across - (column + 1) * across / span;
            if (position >= span) {
                outRect.top = verticalSpacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerPaint == null) {
            return;
        }
        int left = parent.getPaddingLeft() + insetStart;
        int right = parent.getWidth() - parent.getPaddingRight() - insetEnd;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int span = spanCount > 0 ? spanCount
                : manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < span && !includeEdge) {
                continue;
            }
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            c.drawRect(left, bottom - verticalSpacing, right, bottom, dividerPaint);
        }
    }
}
