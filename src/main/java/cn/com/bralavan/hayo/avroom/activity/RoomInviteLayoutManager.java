package cn.com.bralavan.hayo.avroom.activity;

import android.content.Context;

import cn.com.bralavan.hayo.ui.widget.RecyclerViewNoBugLinearLayoutManager;

/**
 * The invite list changes with the room's events while it lays out (members come and go), so it
 * uses the layout manager that survives a list replaced during a layout.
 */
class RoomInviteLayoutManager extends RecyclerViewNoBugLinearLayoutManager {
    final RoomInviteActivity activity;

    RoomInviteLayoutManager(Context context, RoomInviteActivity activity) {
        super(context);
        this.activity = activity;
    }
}
