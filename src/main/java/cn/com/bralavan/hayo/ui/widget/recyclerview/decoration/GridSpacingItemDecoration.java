package cn.com.bralavan.hayo.ui.widget.recyclerview.decoration;

/**
 * Even gaps in a grid: horizontalSpacing between columns, verticalSpacing between rows, and with
 * includeEdge along the outer edges too. The column count is the grid layout manager's.
 */
public class GridSpacingItemDecoration extends SpacingItemDecoration {

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(0, horizontalSpacing, verticalSpacing, includeEdge);
    }

    protected GridSpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(spanCount, horizontalSpacing, verticalSpacing, includeEdge);
    }
}
