/*
 * Spreads a fixed spacing between the columns of a grid so that every cell gives up the same total
 * width. Items that span the full width get no offset. Only grid layout managers are handled; any
 * other layout manager keeps the default offsets.
 */
package cn.com.bralavan.hayo.home.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public GridSpacingDecoration(int i) {
        this.spacing = i;
    }

    /**
     * With spacing 30 and 3 columns, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
     * and column 2 gets 20 and 0. Each cell gives up 20 and each gap totals 30.
     */
    private void applyHorizontalOffsets(Rect rect, int i, int i2) {
        int i3 = this.spacing;
        rect.left = (i3 * i) / i2;
        rect.right = (i3 * ((i2 - 1) - i)) / i2;
    }

    @Override // android.support.v7.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (recyclerView.getLayoutManager() != null && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            int i = gridLayoutManager.getSpanSizeLookup().getSpanIndex(childAdapterPosition, spanCount);
            // Items that span every column, such as headers, get zero offsets on all sides.
            if (gridLayoutManager.getSpanSizeLookup().getSpanSize(childAdapterPosition) == spanCount) {
                rect.set(0, 0, 0, 0);
            } else {
                applyHorizontalOffsets(rect, i, spanCount);
            }
        }
    }
}
