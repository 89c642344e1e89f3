/*
 * Stand-in for jzxiang TimePickerDialog (com.jzxiang.pickerview), written from its callers: a
 * vertical wheel of items; the one on the center line is the current item.
 */
package com.jzxiang.pickerview.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jzxiang.pickerview.adapters.WheelViewAdapter;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows five items. Dragging turns the wheel one item per item height, and every change of the
 * current item is reported to the changing listeners. A cyclic wheel runs from the last item
 * back to the first.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final View[] itemViews = new View[VISIBLE_ITEMS];
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clampCurrentItem();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            for (int i = 0; i < itemViews.length; i++) {
                itemViews[i] = null;
            }
            clampCurrentItem();
            invalidate();
        }
    };

    private WheelViewAdapter viewAdapter;
    private PickerConfig config = new PickerConfig();
    private boolean cyclic;
    private int currentItem;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setConfig(PickerConfig config) {
        this.config = config;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        dataObserver.onInvalidated();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    /** Moves to index (wrapped on a cyclic wheel, else ignored when out of range). */
    public void setCurrentItem(int index, boolean animated) {
        // This stub ignores animated and always jumps straight to the item. The library's wheel
        // scrolls smoothly to the item when animated is true.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        scrollOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void clampCurrentItem() {
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1, false);
        }
    }

    private int getItemHeight() {
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.mWheelTVSize,
                getResources().getDisplayMetrics());
        return Math.max(1, (int) (textPx * 2.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        int width = getWidth();
        float centerTop = (getHeight() - itemHeight) / 2f;
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic || count == 0) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            View view = viewAdapter.getItem(index, itemViews[i + half], null);
            itemViews[i + half] = view;
            if (view == null) {
                continue;
            }
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(i == 0 ? config.mWheelTVSelectorColor : config.mWheelTVNormalColor);
            }
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + i * itemHeight + scrollOffset);
            view.draw(canvas);
            canvas.restore();
        }
        linePaint.setColor(config.mThemeColor);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items to the center line.
                while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    float rest = scrollOffset - itemHeight;
                    setCurrentItem(currentItem - 1, false);
                    scrollOffset = rest;
                }
                while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < getItemsCount() - 1)) {
                    float rest = scrollOffset + itemHeight;
                    setCurrentItem(currentItem + 1, false);
                    scrollOffset = rest;
                }
                if (!cyclic) {
                    // No dragging past the ends.
                    if (currentItem == 0 && scrollOffset > 0) {
                        scrollOffset = 0;
                    }
                    if (currentItem == getItemsCount() - 1 && scrollOffset < 0) {
                        scrollOffset = 0;
                    }
                }
                invalidate();
                return true;
            // On release this stub just drops the offset, with no fling and no settling scroll.
            // The library's wheel keeps turning after a fling and then scrolls smoothly onto the
            // nearest item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
