/*
 * Click listener that asks the host's contentFragment to open the treasure box.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    final ChatRoomGameFragment host;

    ClickHandler(ChatRoomGameFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no content fragment is set.
        if (host.contentFragment != null) {
            host.contentFragment.openTreasureBox();
        }
    }
}
