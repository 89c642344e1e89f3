/*
 * Runnable that adds the fragment's luckyWheelMessage to the IM manager's messages when one is
 * set.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import com.dratavan.xchat_android_core.manager.IMNetEaseManager;

class FlushMessagesTask implements Runnable {
    final AvRoomGameFragment roomFragment;

    FlushMessagesTask(AvRoomGameFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void run() {
        // The field is read when the task runs, not when it is built, so the task sees the message
        // held at that moment; null makes the run a no-op.
        if (roomFragment.luckyWheelMessage != null) {
            IMNetEaseManager.get().addMessages(roomFragment.luckyWheelMessage);
        }
    }
}
