package com.dratavan.tutu.room_chat.activity;

import android.view.View;

/**
 * The bound click on the screen's root (the area around the panel): it closes the screen.
 */
class RootViewClickListener implements View.OnClickListener {
    private final RoomMsgActivity_ViewBinding binding;
    private final RoomMsgActivity target;

    RootViewClickListener(RoomMsgActivity_ViewBinding binding, RoomMsgActivity target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onViewClicked();
    }
}
