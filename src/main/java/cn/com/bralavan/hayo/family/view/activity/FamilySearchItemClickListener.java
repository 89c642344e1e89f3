/*
 * Opens the home screen of the family in the tapped row, reading it from the adapter's data by
 * position.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.family.bean.FamilyInfo;

class FamilySearchItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final FamilySearchActivity activity;

    FamilySearchItemClickListener(FamilySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter's data holding FamilyInfo items.
        FamilyInfo familyInfo = (FamilyInfo) adapter.getData().get(position);
        FamilyHomeActivity.start(activity, familyInfo.getFamilyId());
    }
}
