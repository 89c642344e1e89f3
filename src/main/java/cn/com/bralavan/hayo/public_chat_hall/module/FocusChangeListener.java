/*
 * Focus listener bound to MessageListModule whose callback is empty, so focus changes trigger no
 * action.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final MessageListModule hall;

    FocusChangeListener(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
