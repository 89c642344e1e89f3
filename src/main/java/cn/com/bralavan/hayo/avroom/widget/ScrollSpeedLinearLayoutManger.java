/*
 * Smooth-scrolls with one reused LinearSmoothScroller, and when a scroll is still running it first
 * jumps to that scroll's target, so a new request starts from where the previous one was headed.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private LinearSmoothScroller smoothScroller;
    private int lastPosition;

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller == null) {
            // Created on first use because it needs the RecyclerView's context.
            smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        }
        //上一次滚动未结束时先直接跳到上次的目标位置
        if (smoothScroller.isRunning() && lastPosition != -1) {
            scrollToPosition(lastPosition);
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
        lastPosition = position;
    }

    protected ScrollSpeedLinearLayoutManger() {
        super(null);
    }
}
