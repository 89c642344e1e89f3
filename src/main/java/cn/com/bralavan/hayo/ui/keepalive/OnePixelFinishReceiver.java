/*
 * Finishes the OnePiexlActivity it was built with whenever a broadcast reaches it; the intent's
 * action and extras are not examined.
 */
package cn.com.bralavan.hayo.ui.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OnePixelFinishReceiver extends BroadcastReceiver {

    final OnePiexlActivity activity;
    OnePixelFinishReceiver(OnePiexlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
