/*
 * Handles taps on the exchange-option grid. It marks only the tapped entry as selected, redraws
 * the list and stores the entry as selectedJewel. When updateWithdrawButtons reports an account
 * not flagged as unbound plus a selection, it attaches WithdrawClickListener to the withdraw
 * button.
 */
package cn.com.bralavan.hayo.ui.withdraw;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.withdraw.bean.WithdrwaListInfo;
import com.dratavan.xchat_android_library.utils.ListUtils;

import java.util.List;

class JewelItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final WithdrawActivity activity;

	JewelItemClickListener(WithdrawActivity act) {
		activity = act;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		List<WithdrwaListInfo> data = activity.jewelAdapter.getData();
		// An empty list returns before position is used to index it.
		if (ListUtils.isEmpty(data)) return;
		for (int i = 0, size = data.size(); i < size; i++) {
			data.get(i).isSelected = (position == i);
		}
		activity.jewelAdapter.notifyDataSetChanged();
		activity.selectedJewel = data.get(position);

		if (activity.updateWithdrawButtons()) {
			activity.withdrawButton.setOnClickListener(new WithdrawClickListener(this));
		}
	}
}
