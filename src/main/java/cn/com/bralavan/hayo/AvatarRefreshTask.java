/*
 * A TimerTask runs on the timer's own thread, so this task posts an AvatarRefreshRunnable to the
 * activity's UI thread, where the halo animation is loaded.
 */
package cn.com.bralavan.hayo;

import java.util.TimerTask;

class AvatarRefreshTask extends TimerTask {
    final MainActivity activity;

    AvatarRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new AvatarRefreshRunnable(this));
    }
}
