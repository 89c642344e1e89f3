package com.dratavan.tutu.room_chat.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener from ButterKnife's debouncing base class, so rapid repeated clicks are
 * suppressed. Every accepted click calls the activity's onViewClicked, whichever view was tapped.
 */
class ViewBindingClickListener extends DebouncingOnClickListener {
    final RoomMsgActivity activity;
    final RoomMsgActivity_ViewBinding viewBinding;

    ViewBindingClickListener(RoomMsgActivity_ViewBinding viewBinding, RoomMsgActivity activity) {
        this.viewBinding = viewBinding;
        this.activity = activity;
    }

    @Override
    public void doClick(View p0) {
        activity.onViewClicked();
    }
}
