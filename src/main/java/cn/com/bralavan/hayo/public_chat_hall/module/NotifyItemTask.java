package cn.com.bralavan.hayo.public_chat_hall.module;

/**
 * Redraws one message row (index into the presenter's messages) on the UI thread.
 */
class NotifyItemTask implements Runnable {
    final PublicChatMsgPresenter presenter;
    final int index;

    NotifyItemTask(PublicChatMsgPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void run() {
        presenter.adapter.notifyDataItemChanged(index);
    }
}
