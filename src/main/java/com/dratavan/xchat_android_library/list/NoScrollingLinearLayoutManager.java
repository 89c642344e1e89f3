/*
 * Lays out a RecyclerView list like LinearLayoutManager, but lets the caller switch vertical
 * scrolling off at runtime through setScrollEnabled; horizontal scrolling is left to the parent
 * class.
 */
package com.dratavan.xchat_android_library.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

//不可滚动的列表布局
public class NoScrollingLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to true, so the list scrolls normally until setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;


    public NoScrollingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        //重写并通过给定的值控制是否可滚动
        return isScrollEnabled && super.canScrollVertically();
    }
}
