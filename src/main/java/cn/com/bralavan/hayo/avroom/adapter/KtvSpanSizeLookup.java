/*
 * Gives position 4, the boss seat, both rows of KtvMicAdapter's horizontal two-span grid and every
 * other position one row, making a tall middle column flanked by two-seat columns.
 */
package cn.com.bralavan.hayo.avroom.adapter;

import android.support.v7.widget.GridLayoutManager;

class KtvSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /*
     *************************************** 构建函数 ***************************************
     */
    final KtvMicAdapter owner;

    KtvSpanSizeLookup(KtvMicAdapter owner) {
        this.owner = owner;
    }

    /*
     *************************************** 逻辑函数 ***************************************
     */
    @Override
    public int getSpanSize(int position) {
        // 房主麦位占两格
        if (position == 4) {
            return 2;
        }
        return 1;
    }
}
