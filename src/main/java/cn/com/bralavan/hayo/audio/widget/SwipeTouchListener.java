/*
 * On ACTION_DOWN, asks the layout manager's ItemTouchHelper to start swiping the touched view's
 * holder at once. The holder is looked up in the layout manager's mRecyclerView, so the view must
 * be a child of that list. Returning false leaves clicks and other touch handling to the view.
 */
package cn.com.bralavan.hayo.audio.widget;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时开始卡片的滑动
 */
class SwipeTouchListener implements View.OnTouchListener {
    final VoiceCardLayoutManager layoutManager;

    SwipeTouchListener(VoiceCardLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        RecyclerView.ViewHolder vh = layoutManager.mRecyclerView.getChildViewHolder(v);
        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
            layoutManager.itemTouchHelper.startSwipe(vh);
        }
        //返回false，不拦截点击事件
        return false;
    }
}
