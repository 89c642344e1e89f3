/*
 * Single-choice selection for the red packet list. A tap stores the tapped item as the activity's
 * selectedRed, and sets isSelected true on it and false on every other item. It then redraws the
 * whole list and calls setupWithdrawClick.
 */
package cn.com.bralavan.hayo.ui.wallet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.redPacket.bean.WithdrawRedListInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class WithdrawListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final RedPacketWithdrawActivity activity ;

    WithdrawListItemClickListener(RedPacketWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<WithdrawRedListInfo> list = this.activity.redListAdapter.getData();
        // Null or empty data ignores the tap, with no selection made.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        this.activity.selectedRed = list.get(position);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).isSelected = position == i;
        }
        this.activity.redListAdapter.notifyDataSetChanged();
        this.activity.setupWithdrawClick();
    }
}
