/*
 * Debounced listener that the view binding sets on the fourth tile. Its clicks reach
 * RewardTotalNoticeAdapter.onViewClicked, whose id switch sends them to onDrawGoldClick.
 */
package cn.com.bralavan.hayo.radish.signin.adpter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FourthClickListener extends DebouncingOnClickListener {
    final RewardTotalNoticeAdapter_ViewBinding binding;
    final RewardTotalNoticeAdapter adapter;

    FourthClickListener(RewardTotalNoticeAdapter_ViewBinding binding, RewardTotalNoticeAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void doClick(View view) {
        adapter.onViewClicked(view);
    }
}
