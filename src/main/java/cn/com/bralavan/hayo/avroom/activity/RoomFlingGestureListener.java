/*
 * Turns a downward fling on the room screen into a back press. Horizontal flings of more than 100
 * pixels in either direction are only logged.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class RoomFlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    final AVRoomActivity activity;

    RoomFlingGestureListener(AVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Positive x means a move to the right and positive y a move down, measured from the down
        // event to the up event.
        float x = e2.getX() - e1.getX();
        float y = e2.getY() - e1.getY();
        Log.w("tag", "x>" + x);
        Log.w("tag", "y>" + y);
        Log.w("tag", "velocityX>" + velocityX);
        Log.w("tag", "velocityY>" + velocityY);
        if (x > 100) {
            Log.w("tag", "RIGHT>" + x);
        }
        if (x < -100) {
            Log.w("tag", "LEFT>" + x);
        }
        // Only downward travel counts. A fling from y 300 to y 550 gives 250, which is over 200
        // and triggers back, while an upward fling gives a negative y and is ignored.
        if (y > 200) {
            activity.onBackPressed();
        }
        // Returns true for every fling, even a short one, so each fling counts as handled.
        return true;
    }
}
