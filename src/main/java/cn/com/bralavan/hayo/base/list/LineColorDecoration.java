/*
 * Reserves and paints a horizontal line below list items. getItemOffsets adds lineHeight pixels
 * under each item that should have a line, and onDraw fills that gap with the paint's colour; both
 * decide through hasLine, from the item's adapter position and the item count.
 */
package cn.com.bralavan.hayo.base.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of a list, in a colour resource, inset from the left and right (in dp). For a
 * grid of spanCount columns the lines run under each row; the last row has one only when
 * showLast.
 */
public class LineColorDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int spanCount;
    private final int lineHeight;
    private final int insetLeft;
    private final int insetRight;
    private final boolean showLast;

    public LineColorDecoration(Context context, int colorRes, int leftDp, int rightDp) {
        this(context, 1, 1, colorRes, leftDp, rightDp, false);
    }

    public LineColorDecoration(Context context, int spanCount, int lineHeight, int colorRes, int leftDp, int rightDp,
                               boolean showLast) {
        float density = context.getResources().getDisplayMetrics().density;
        this.paint.setColor(ContextCompat.getColor(context, colorRes));
        // Span count and line height, the latter in pixels, are clamped to at least 1, so zero or
        // negative values still give one column and a one-pixel line.
        this.spanCount = Math.max(1, spanCount);
        this.lineHeight = Math.max(1, lineHeight);
        this.insetLeft = Math.round(leftDp * density);
        this.insetRight = Math.round(rightDp * density);
        this.showLast = showLast;
    }

    private boolean hasLine(int position, int count) {
        // Integer division rounds down to the first position of the last row: with 7 items in 3
        // columns it is 6 / 3 * 3 = 6, so positions 0 to 5 get lines and 6 gets one only when
        // showLast.
        int lastRowStart = (count - 1) / spanCount * spanCount;
        return showLast || position < lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without an adapter position (NO_POSITION, -1) get no offset.
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && hasLine(position, state.getItemCount())) {
            outRect.bottom = lineHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || !hasLine(position, state.getItemCount())) {
                continue;
            }
            int top = child.getBottom();
            c.drawRect(child.getLeft() + insetLeft, top, child.getRight() - insetRight, top + lineHeight, paint);
        }
    }
}
