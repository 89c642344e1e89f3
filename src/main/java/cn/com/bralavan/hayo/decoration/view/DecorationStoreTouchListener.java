/*
 * Touch listener that returns true for every event, so the view it is set on treats each touch as
 * handled and the touch goes no further; it never reads the activity it holds.
 */
package cn.com.bralavan.hayo.decoration.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * touch
 */
class DecorationStoreTouchListener implements View.OnTouchListener {
    final DecorationStoreActivity activity;

    DecorationStoreTouchListener(DecorationStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 这个空实现是用于拦截事件的
        return true;
    }
}
