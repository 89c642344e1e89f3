/*
 * Handles a tap on a medal cell. It reads the tapped item from the activity's medal adapter,
 * stores it as currentMedal, and only then calls showMedalDetail.
 */
package cn.com.bralavan.hayo.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MedalItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final MedalWallActivity activity;

    MedalItemClickListener(MedalWallActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.currentMedal = activity.medalAdapter.getData().get(position);
        activity.showMedalDetail();
    }
}
