/*
 * Runnable that opens the soft keyboard for the module's message input, so it can be posted later.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

/**
 * 显示输入法
 */
class ShowKeyboardRunnable implements Runnable {
    final MessageListModule hall;

    ShowKeyboardRunnable(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void run() {
        hall.showKeyboard(hall.messageEditText);
    }
}
