/*
 * Calls the group provider to find where groups start and to get their header views.
 * getItemOffsets leaves a gap above the first item of each group. onDrawOver then paints each
 * header over the items, inside the list's horizontal padding. In sticky mode the first visible
 * child's header is drawn at the top instead. A DividerBuilder supplies the provider, header
 * height, sticky flag and background.
 */
package cn.com.bralavan.hayo.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * Section headers for a vertical list (the country list's letters): a gap of groupHeight above
 * the first item of each group, filled with the group's header view on the group background.
 * When sticky, the header of the group at the top stays pinned and is pushed up by the next one.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final GroupDecorationProvider provider;
    private final int groupHeight;
    private final boolean sticky;
    private final Paint background = new Paint();

    private ListDividerDecoration(DividerBuilder builder) {
        this.provider = builder.provider;
        this.groupHeight = builder.groupHeight;
        this.sticky = builder.sticky;
        this.background.setColor(builder.groupBackground);
    }

    /**
     * A position with no group name never starts a group. Otherwise it starts one at position 0,
     * or when its name differs from the previous position's (null-safe). With names A, A, B, the
     * groups start at positions 0 and 2.
     */
    private boolean isFirstInGroup(int position) {
        String name = provider.getGroupName(position);
        if (name == null) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, provider.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed return NO_POSITION (-1) and get no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position >= 0 && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Headers span the list's width between its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only children currently attached are walked, so only headers of visible items are drawn.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || provider.getGroupName(position) == null) {
                continue;
            }
            int top;
            // In sticky mode the topmost child always gets a header, even when it is not the first
            // item of its group.
            if (sticky && i == 0) {
                // Pinned at the top, unless the next group's first item pushes it up.
                top = parent.getPaddingTop();
                int next = position + 1;
                // The push-up applies only when the next item starts a new group and the child's
                // bottom has risen into the header band. With paddingTop 0, height 40 and the
                // child's bottom at 30, top becomes -10, so the header is drawn from -10 to 30.
                if (next < state.getItemCount() && isFirstInGroup(next) && child.getBottom() < top + groupHeight) {
                    top = child.getBottom() - groupHeight;
                }
            } else if (isFirstInGroup(position)) {
                // Other group starts draw their header in the gap that getItemOffsets reserved
                // above them.
                top = child.getTop() - groupHeight;
            } else {
                continue;
            }
            drawHeader(c, parent, position, left, top, right);
        }
    }

    private void drawHeader(Canvas c, RecyclerView parent, int position, int left, int top, int right) {
        // The background band is drawn even when the provider returns no header view.
        c.drawRect(left, top, right, top + groupHeight, background);
        View header = provider.getGroupView(position);
        if (header == null) {
            return;
        }
        // The header is not attached to any window, so it is measured and laid out here at exactly
        // the band's size before each draw.
        header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, right - left, groupHeight);
        c.save();
        // The header is laid out at 0,0, so the canvas is moved to the band's corner. save and
        // restore keep the shift from reaching later draws.
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    /**
     * Settings of the decoration: create with the provider, set, then build.
     */
    public static class DividerBuilder {
        /**
         * The provider is required and is called for every position checked, so it must not be
         * null.
         */
        private final GroupDecorationProvider provider;
        /**
         * If this is not set, the height is 0: no gap is made and each header band has zero
         * height.
         */
        private int groupHeight;
        private boolean sticky;
        private int groupBackground;

        /**
         * The constructor is private, so callers must start from create(provider).
         */
        private DividerBuilder(GroupDecorationProvider provider) {
            this.provider = provider;
        }

        public static DividerBuilder create(GroupDecorationProvider provider) {
            return new DividerBuilder(provider);
        }

        public DividerBuilder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public DividerBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public DividerBuilder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public ListDividerDecoration build() {
            return new ListDividerDecoration(this);
        }
    }
}
