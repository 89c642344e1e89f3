package cn.com.bralavan.hayo.public_chat_hall.module;

/**
 * Scrolls the hall's messages to the newest one (posted after the input panel opened).
 */
class ScrollToBottomTask implements Runnable {
    final PublicChatMsgPresenter presenter;

    ScrollToBottomTask(PublicChatMsgPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.scrollToBottom();
    }
}
