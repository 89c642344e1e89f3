/*
 * End action of the splash animation: opens the main screen and closes the splash, unless the
 * splash image was already tapped.
 */
package cn.com.bralavan.hayo.other.activity;

import cn.com.bralavan.hayo.MainActivity;

class SplashJumpTask implements Runnable {
    final SplashActivity activity;

    SplashJumpTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.activityClicked)
            return;
        MainActivity.start(activity);
        activity.finish();
    }
}
