/*
 * Sets per-cell offsets so that a RecyclerView grid shows equal gaps, with the spacings turned
 * into pixels once in the constructor. Each cell's column comes from its adapter position. The
 * horizontal gap is split between neighbouring cells in shares that depend on the column, so every
 * cell gives up the same width.
 */
package com.dratavan.xchat_android_library.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid of spanCount columns: horizontalSpacing between columns,
 * verticalSpacing between rows, and with includeEdge the same gaps along the outer edges.
 * The spacings are in dp when inDp, else in pixels.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(Context context, int spanCount, int horizontalSpacing, int verticalSpacing,
                                     boolean includeEdge, boolean inDp) {
        float scale = inDp ? context.getResources().getDisplayMetrics().density : 1f;
        this.spanCount = spanCount;
        // Rounded once here: for example, 8 dp at density 2.75 gives 22 px.
        this.horizontalSpacing = Math.round(horizontalSpacing * scale);
        this.verticalSpacing = Math.round(verticalSpacing * scale);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // With spanCount 3 and spacing 30, left/right come out as 30/10, 20/20 and 10/30. The
            // inner gaps are then 30, the same as the edges, and every cell gives up 40.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
            outRect.right = (column + 1) * horizontalSpacing / spanCount;
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;
        } else {
            // The same example without edges gives 0/20, 10/10 and 20/0. Each cell gives up 20,
            // and the outer sides get nothing.
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
            if (position >= spanCount) {
                outRect.top = verticalSpacing;
            }
        }
    }
}
