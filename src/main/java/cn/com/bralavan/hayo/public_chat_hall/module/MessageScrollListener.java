package cn.com.bralavan.hayo.public_chat_hall.module;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

/**
 * Scrolling the hall's messages folds the input panel, so the list gets the room it needs.
 */
class MessageScrollListener extends RecyclerView.OnScrollListener {
    final PublicChatMsgPresenter presenter;

    MessageScrollListener(PublicChatMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE && presenter.container != null
                && presenter.container.proxy != null) {
            presenter.container.proxy.shouldCollapseInputPanel();
        }
    }
}
