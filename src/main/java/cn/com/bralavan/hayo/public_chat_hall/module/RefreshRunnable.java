/*
 * Posted task that refreshes the message list and then scrolls to its bottom.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

class RefreshRunnable implements Runnable {
    final MessageListModule hall;

    RefreshRunnable(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void run() {
        hall.refresh();
        hall.scrollToBottom();
    }
}
