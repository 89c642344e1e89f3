/*
 * Draws a solid-colour divider after each visible RecyclerView child: below it for a vertical
 * list, or to its right for a horizontal one. getItemOffsets reserves thickness pixels on that
 * side of every item, including the last. onDraw then paints into that reserved gap with the Paint
 * built once in the constructor.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation = LinearLayoutManager.VERTICAL;

    private int thickness = 1;

    private Paint paint;

    public LinearDividerDecoration(Context context, int orientation, int thickness, int colorResId) {
        this.orientation = orientation;
        this.thickness = thickness;

        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the Paint is built, with a message taken from a string resource.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(BasicConfig.INSTANCE.getString(R.string.enter_correct_parameter));
        }

        TypedValue.applyDimension(thickness, 1
                , context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Resources.getColor resolves the resource id to an ARGB value, so colorResId must be a
        // colour resource id, not a raw colour int.
        paint.setColor(context.getResources().getColor(colorResId));
        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each rect spans the parent's padded height and starts at the child's right edge plus its
     * right margin: a child ending at x=200 with a 4px margin and thickness 2 gets a divider from
     * 204 to 206.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + lp.rightMargin;
            final int right = left + thickness;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Mirror of drawHorizontal: each rect spans the full padded width and starts just below the
     * child's bottom margin.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + param.bottomMargin;
            final int bottom = top + thickness;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}
