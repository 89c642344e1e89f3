/*
 * Handles a tap on one mic-queue entry by passing that entry and its position to the
 * MicQueueAdapter's listener field. The field is read at click time, so a listener set or cleared
 * after construction takes effect.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.view.View;

import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicMemeberInfo;

class MicQueueClickListener implements View.OnClickListener {
    /*
     *************************************** 构建函数 ***************************************
     */
    final QueuingMicMemeberInfo info;
    final int position;
    final MicQueueAdapter adapter;

    MicQueueClickListener(MicQueueAdapter adapter,
                          QueuingMicMemeberInfo info,
                          int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;

    }

    /*
     *************************************** 逻辑函数 ***************************************
     */
    @Override
    public void onClick(View v) {
        // If the adapter has no listener when the tap happens, the click does nothing.
        if (adapter.listener != null) {
            adapter.listener.onMicOptionClick(info, position);
        }
    }
}
