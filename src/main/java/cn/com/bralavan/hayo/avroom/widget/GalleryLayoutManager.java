package cn.com.bralavan.hayo.avroom.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lays the items out in one horizontal row that scrolls sideways, and lets an ItemTransformer
 * shape each item by how far its centre is from the list's centre (0 at the centre, 1 one item
 * away, negative on the left).
 */
public class GalleryLayoutManager extends RecyclerView.LayoutManager {

    /** Shapes an item (scale, alpha) by its distance from the centre, in item widths. */
    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float offsetFactor);
    }

    private ItemTransformer itemTransformer;
    /** How far the row is scrolled, in pixels. */
    private int scrollOffset;
    private int itemWidth;

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            return;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset()));
        fill(recycler);
    }

    /** The first item sits in the centre at offset 0; the last one at the largest offset. */
    private int maxOffset() {
        return Math.max(0, (getItemCount() - 1) * itemWidth);
    }

    private void fill(RecyclerView.Recycler recycler) {
        int centre = getWidth() / 2;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            itemWidth = width;
            int left = centre - width / 2 + i * width - scrollOffset;
            int top = (getHeight() - height) / 2;
            if (left + width < 0 || left > getWidth()) {
                removeAndRecycleView(child, recycler);
                continue;
            }
            layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            if (itemTransformer != null && width > 0) {
                float offsetFactor = (left + width / 2f - centre) / width;
                itemTransformer.transformItem(this, child, offsetFactor);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dx, maxOffset()));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = position * itemWidth;
        requestLayout();
    }
}
