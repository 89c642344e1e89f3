/*
 * Switches the input bar to text mode as soon as a finger touches the view. Returning false lets
 * the view still handle the touch normally.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final MessageListModule hall;

    InputTouchListener(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hall.switchToTextLayout(true);
        }

        return false;
    }
}
