/*
 * Converts a dp spacing to pixels and adds a grid spacing decoration to the RecyclerView, sized to
 * the grid's span count.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class GridSpacingHelper {
    public static void applyGridSpacing(RecyclerView recyclerView, float spacing2Dp) {
        int spacing = DensityUtils.dip2px(recyclerView.getContext(), spacing2Dp);
        // The layout manager must already be set and must be a GridLayoutManager, or this cast
        // fails.
        int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing));
    }
}
