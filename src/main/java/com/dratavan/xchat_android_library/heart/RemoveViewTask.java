/*
 * Removes the listener's heart view from its parent when run.
 */
package com.dratavan.xchat_android_library.heart;

class RemoveViewTask implements Runnable {
    final RemoveOnEndListener l;

    RemoveViewTask(RemoveOnEndListener l) {
        this.l = l;
    }

    public void run() {
        this.l.parent.removeView(this.l.view);
    }
}
