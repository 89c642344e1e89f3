/*
 * Gives position 0 of a RoomMicAdapter grid four spans and every other position one, so in a
 * four-span grid the first item gets a row of its own and the rest follow four per row.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v7.widget.GridLayoutManager;

class MicQueueSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /*
     *************************************** 构建函数 ***************************************
     */
    final RoomMicAdapter owner;

    MicQueueSpanSizeLookup(RoomMicAdapter owner) {
        this.owner = owner;
    }

    /*
     *************************************** 逻辑函数 ***************************************
     */
    @Override
    public int getSpanSize(int position) {
        // 第一项占满一行
        if (position == 0) {
            return 4;
        }
        return 1;
    }
}
