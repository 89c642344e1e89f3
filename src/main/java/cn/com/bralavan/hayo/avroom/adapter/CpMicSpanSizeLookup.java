/*
 * Gives position 0 of CpMicAdapter's three-span grid two spans and every other position one, so
 * the adapter's two seats fill one row together.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v7.widget.GridLayoutManager;

class CpMicSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /*
     *************************************** 构建函数 ***************************************
     */
    final CpMicAdapter owner;

    CpMicSpanSizeLookup(CpMicAdapter owner) {
        this.owner = owner;
    }

    /*
     *************************************** 逻辑函数 ***************************************
     */
    @Override
    public int getSpanSize(int position) {
        // 第一个麦位占两格
        if (position == 0) {
            return 2;
        }
        return 1;
    }
}
