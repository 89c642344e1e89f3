/*
 * Reacts to screen changes. When the screen turns off it opens OnePiexlActivity; when it turns on
 * it broadcasts the "finish" action and then sends the user to the home screen.
 */
package cn.com.bralavan.hayo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.bralavan.hayo.ui.keepalive.OnePiexlActivity;

public class OnePixelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK is needed on both starts because a receiver's context is not an
        // activity.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // Any action other than screen off or screen on is ignored.
            Intent i = new Intent(context, OnePiexlActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            context.sendBroadcast(new Intent("finish"));
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(i);
        }
    }
}
