package cn.com.bralavan.hayo.ui.widget.list.decoration;

/**
 * The item spacing under the package name its callers import; see
 * ui.widget.recyclerview.decoration.SpacingItemDecoration.
 */
public class SpacingItemDecoration extends cn.com.bralavan.hayo.ui.widget.recyclerview.decoration.SpacingItemDecoration {

    public SpacingItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(spanCount, horizontalSpacing, verticalSpacing, includeEdge);
    }
}
