/*
 * Decides whether the message list keeps following new messages. Dragging turns auto-scroll off.
 * Settling idle within the last three items turns it back on, hides the bottom tip and trims the
 * messages.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class MessageScrollListener extends RecyclerView.OnScrollListener {
    final MessageView messageView;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    MessageScrollListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            messageView.needAutoScroll = false;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int last = messageView.layoutManager
                    .findLastVisibleItemPosition();
            // No visible item, as in an empty list, re-enables auto-scroll; with fewer than three
            // items, -1 also passes the check below.
            if (last == RecyclerView.NO_POSITION) {
                messageView.needAutoScroll = true;

            }
            // For example, with 50 items a last visible position of 47 passes (47 >= 47) but 46
            // does not; the adapter must be set.
            if (last >= recyclerView.getAdapter().getItemCount() - 3) {
                messageView.needAutoScroll = true;
                messageView.bottomTipLayout.setVisibility(View.GONE);
                messageView.trimMessages();

            }
        }
    }
}
