/*
 * Click handler that closes the given RoomMsgActivity by calling its finish() whenever the view it
 * is attached to is tapped.
 */
package com.dratavan.tutu.room_chat.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RoomMsgActivity activity;

    CloseClickListener(RoomMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
