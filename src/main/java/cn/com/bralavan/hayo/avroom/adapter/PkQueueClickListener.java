/*
 * Passes a click on a PK mic-queue entry to the adapter's listener along with the member and its
 * position.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.room.pk.bean.PKQueuingMicMemberInfo;

class PkQueueClickListener implements View.OnClickListener {
    final PKMicQueueAdapter adapter;
    final PKQueuingMicMemberInfo info;
    final int position;

    PkQueueClickListener(PKMicQueueAdapter adapter, PKQueuingMicMemberInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        // The position is the one captured when the listener was built, not looked up at click
        // time.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onPKMicOptionClick(info, position);
        }
    }
}
