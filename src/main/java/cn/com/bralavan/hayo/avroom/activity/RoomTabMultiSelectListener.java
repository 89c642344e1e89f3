/*
 * Reacts to label selection changes on the room tag view, acting only when a label becomes
 * selected. It records the matching tab, the label text, and marks that index selected in
 * labelsView.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.dratavan.xchat_android_library.utils.ListUtils;

class RoomTabMultiSelectListener implements LabelsView.OnLabelSelectChangeListener {
    final OpenRoomActivity activity;

    RoomTabMultiSelectListener(OpenRoomActivity openRoomActivity) {
        this.activity = openRoomActivity;
    }

    @Override
    public void onLabelSelectChange(View view, String str, boolean z, int i) {
        if (z) {
            // Label index i is used on tabList, so both must hold tabs in the same order. With an
            // empty tabList, selectedTab keeps its old value while selectedTagName still changes.
            if (!ListUtils.isListEmpty(this.activity.tabList)) {
                this.activity.selectedTab = this.activity.tabList.get(i);
            }
            this.activity.selectedTagName = str;
            this.activity.labelsView.setSelects(i);
        }
    }
}
