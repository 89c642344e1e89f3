/*
 * Asks the chat container's proxy to collapse the input panel whenever the message list leaves the
 * idle scroll state, whether by dragging or settling; returning to idle does nothing.
 */
package cn.com.bralavan.hayo.ui.im;

import android.support.v7.widget.RecyclerView;

class CollapseInputOnScrollListener extends RecyclerView.OnScrollListener {
    final ChatMessageListPanel panel;

    CollapseInputOnScrollListener(ChatMessageListPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            panel.container.proxy.shouldCollapseInputPanel();
        }
    }
}
