package cn.com.bralavan.hayo.ui.widget.recycler.decoration;

/**
 * The grid spacing under the package name its callers import; see
 * ui.widget.recyclerview.decoration.GridSpacingItemDecoration.
 */
public class GridSpacingItemDecoration extends cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(horizontalSpacing, verticalSpacing, includeEdge);
    }
}
