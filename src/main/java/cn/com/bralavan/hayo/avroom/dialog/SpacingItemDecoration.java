/*
 * Adds 8dp of space above and below every cell of the seat picker grid, converting dp to pixels
 * with the dialog's context.
 */
package cn.com.bralavan.hayo.avroom.dialog;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.ui.widget.marqueeview.DensityUtil;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    final PkSelectPeopleDialog owner;

    SpacingItemDecoration(PkSelectPeopleDialog pkSelectPeopleDialog) {
        this.owner = pkSelectPeopleDialog;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // The superclass call zeroes the rect, so left and right stay at 0; with 8dp on each side,
        // neighbouring rows end up 16dp apart.
        rect.top = DensityUtil.dpToPx(this.owner.getContext(), 8.0f);
        rect.bottom = DensityUtil.dpToPx(this.owner.getContext(), 8.0f);
    }
}
