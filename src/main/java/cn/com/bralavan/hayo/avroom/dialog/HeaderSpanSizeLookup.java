/*
 * Sizes cells in the seat picker grid so that position 0 spans a full row and every other position
 * takes one column.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HeaderSpanSizeLookup implements BaseQuickAdapter.SpanSizeLookup {
    final PkSelectPeopleDialog owner;

    HeaderSpanSizeLookup(PkSelectPeopleDialog pkSelectPeopleDialog) {
        this.owner = pkSelectPeopleDialog;
    }

    @Override
    public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
        // In the 4-column grid, position 0 takes all four spans and positions 1 to 8 fill two rows
        // of four.
        return i == 0 ? 4 : 1;
    }
}
