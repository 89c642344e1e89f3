/*
 * Lays out RecyclerView items as a centred stack of cards, with adapter position 0 on top. Each
 * card below the top is scaled down by 0.1 per level and pushed down by a fourteenth of its height
 * per level. Every layout pass scraps all children and re-adds at most four, from the bottom of
 * the stack up, so position 0 is added last and drawn over the rest. Only the top card gets the
 * touch listener built in the constructor.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * 卡片布局管理类
 */
public class VoiceCardLayoutManager extends RecyclerView.LayoutManager {
    private View.OnTouchListener touchListener;

    RecyclerView mRecyclerView;

    ItemTouchHelper itemTouchHelper;

    public VoiceCardLayoutManager(@NonNull RecyclerView mRecyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        // One listener is built here and reused for whichever view is on top after each layout.
        this.touchListener = new SwipeTouchListener(this);
        this.mRecyclerView = requireNonNull(mRecyclerView);
        this.itemTouchHelper = requireNonNull(itemTouchHelper);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first makes each pass rebuild the stack from scratch.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // With more than three items, only positions 0 to 3 are laid out.
        if (itemCount > 3) {
            for (int i = 3; i >= 0; i--) {
                View childView = recycler.getViewForPosition(i);
                addView(childView);
                measureChildWithMargins(childView, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(childView);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(childView);
                int left = widthSpace / 2;
                int top = heightSpace / 2;
                layoutDecoratedWithMargins(childView, left, top,
                        left + getDecoratedMeasuredWidth(childView),
                        top + getDecoratedMeasuredHeight(childView));
                if (i == 3) {
                    float shouldScale = 0.1f;
                    // The fourth card uses level 2, giving the same scale 0.8 and the same offset
                    // as the third card, so it sits directly behind it. Example: a measured height
                    // of 700 gives an offset of 2 * 700 / 14 = 100 px.
                    int off = i - 1;
                    float scaleValue = 1.0f - off * shouldScale;
                    childView.setScaleX(scaleValue);
                    childView.setScaleY(scaleValue);
                    childView.setTranslationY(off * childView.getMeasuredHeight() / 14);
                    // Setting null clears any listener a recycled view may still hold from an
                    // earlier turn on top.
                    childView.setOnTouchListener(null);
                } else {
                    if (i > 0) {
                        float shouldScale = 0.1f;
                        // Example: position 1 gets scale 0.9 and, at height 700, an offset of 50
                        // px.
                        float scaleValue = 1.0f - i * shouldScale;
                        childView.setScaleX(scaleValue);
                        childView.setScaleY(scaleValue);
                        childView.setTranslationY(childView.getMeasuredHeight() * i / 14);
                        childView.setOnTouchListener(null);
                    } else {
                        // Only the front card receives touches for swiping.
                        childView.setOnTouchListener(touchListener);
                    }
                }
            }
        } else {
            // With three items or fewer, every item is laid out with the same per-level scale and
            // offset. With zero items the loop does not run and nothing is added.
            for (int i = itemCount - 1; i >= 0; i--) {
                View childView = recycler.getViewForPosition(i);
                addView(childView);
                measureChildWithMargins(childView, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(childView);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(childView);
                int left = widthSpace / 2;
                int top = heightSpace / 2;
                layoutDecoratedWithMargins(childView, left, top,
                        left + getDecoratedMeasuredWidth(childView),
                        top + getDecoratedMeasuredHeight(childView));
                if (i > 0) {
                    float shouldScale = 0.1f;
                    float scaleValue = 1.0f - i * shouldScale;
                    childView.setScaleX(scaleValue);
                    childView.setScaleY(scaleValue);
                    childView.setTranslationY(childView.getMeasuredHeight() * i / 14);
                    childView.setOnTouchListener(null);
                } else {
                    childView.setOnTouchListener(touchListener);
                }
            }
        }
    }

    private <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }
}
