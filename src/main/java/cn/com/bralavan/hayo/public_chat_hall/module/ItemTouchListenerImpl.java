package cn.com.bralavan.hayo.public_chat_hall.module;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import cn.com.bralavan.hayo.common.recyclerview.ItemTouchListener;

/**
 * A touch on the hall's messages folds the input panel (keyboard, emoji, more); the touch still
 * reaches the rows.
 */
class ItemTouchListenerImpl extends ItemTouchListener {
    final PublicChatMsgPresenter presenter;

    ItemTouchListenerImpl(PublicChatMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && presenter.container != null
                && presenter.container.proxy != null) {
            presenter.container.proxy.shouldCollapseInputPanel();
        }
        return false;
    }
}
