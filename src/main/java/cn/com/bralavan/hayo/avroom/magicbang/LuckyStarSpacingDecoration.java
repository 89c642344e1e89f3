package cn.com.bralavan.hayo.avroom.magicbang;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Item之间的间隔
 */

class LuckyStarSpacingDecoration extends RecyclerView.ItemDecoration {
    final MagicBangLuckyStarPanel panel;

    LuckyStarSpacingDecoration(MagicBangLuckyStarPanel panel) {
        this.panel = panel;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // Every item except the last gets a negative bottom offset from DensityUtil.dp2px(25), so it overlaps
        // the next item. The last item keeps its full height.
        if (position != panel.adapter.getItemCount() - 1) {
            outRect.bottom = -DensityUtil.dp2px(25);
        }
    }
}
