/*
 * Click handler for one fans-list row. On a click it passes the view, the holder's current adapter
 * position and the fan's data to the adapter's itemClickListener, and does nothing if none is set.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.FansInfo;

class FansItemClickListener implements View.OnClickListener {

    final FamilyFansViewAdapter adapter;

    final BaseViewHolder holder;

    final FansInfo info;

    FansItemClickListener(FamilyFansViewAdapter adapter, BaseViewHolder holder, FansInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
        }
    }

}
