/*
 * Runs on the UI thread after AvatarRefreshTask posts it, and tells the task's activity to load
 * the halo animation.
 */
package cn.com.bralavan.hayo;

class AvatarRefreshRunnable implements Runnable {
    final AvatarRefreshTask owner;

    AvatarRefreshRunnable(AvatarRefreshTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.loadHaloAnimation();
    }
}
