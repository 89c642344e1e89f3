package cn.com.bralavan.hayo.ui.widget;

/**
 * Equal gaps between the cells of a grid of spanCount columns, none along the outer edges.
 */
public class GridSpacingItemDecoration extends cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        super(spanCount, spacing, spacing, false);
    }
}
