/*
 * Click handler for one attention-list row. It keeps the adapter, the row holder and the row data,
 * and on a click forwards them to the adapter's itemClickListener if one is set.
 */
package cn.com.bralavan.hayo.family.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

class AttentionItemClickListener implements View.OnClickListener {

    final FamilyAttentionListAdapter adapter;

    final BaseViewHolder holder;

    final AttentionInfo info;

    AttentionItemClickListener(FamilyAttentionListAdapter adapter, BaseViewHolder holder, AttentionInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // The position is read when the click happens rather than stored at bind time.
            adapter.itemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
        }
    }

}
