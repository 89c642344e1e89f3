package cn.com.bralavan.hayo.ui.widget.recyclerview.decoration;

/**
 * SpacingItemDecoration under the name some lists use.
 */
public class SpaceItemDecoration extends SpacingItemDecoration {

    public SpaceItemDecoration(int spacing, boolean includeEdge, boolean crossAxis) {
        super(spacing, includeEdge, crossAxis);
    }
}
