/*
 * Task that makes the module's pendingView visible. The view is read when the task runs, not when
 * it is built.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final MessageListModule hall;

    ShowViewRunnable(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void run() {
        hall.pendingView.setVisibility(View.VISIBLE);
    }
}
