/*
 * Drives voice recording from a hold-to-talk button. A press prepares and starts recording, a move
 * updates whether release would cancel, and release ends it. The module's touched flag marks
 * whether a finger is down.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener{
    final MessageListModule hall;

    RecordTouchListener(MessageListModule hall) {
        this.hall = hall;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hall.touched = true;
            hall.initAudioRecord();
            hall.onStartAudioRecord();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            hall.touched = false;
            hall.onEndAudioRecord(MessageListModule.isCancelled(v, event));
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            hall.touched = true;
            hall.cancelAudioRecord(MessageListModule.isCancelled(v, event));
        }

        return false;
    }
}
