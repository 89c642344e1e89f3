/*
 * Starts OpenBoxService on any broadcast it gets, ignoring the intent's action and extras.
 */
package cn.com.bralavan.hayo.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.bralavan.hayo.service.OpenBoxService;

public class BoxNotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        OpenBoxService.start(context);
    }
}
