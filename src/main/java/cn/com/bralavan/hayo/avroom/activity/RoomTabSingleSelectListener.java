/*
 * Click version of room tag selection. It records the tab at the clicked index, the label text,
 * and marks that index selected in labelsView.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.dratavan.xchat_android_library.utils.ListUtils;

class RoomTabSingleSelectListener implements LabelsView.OnLabelClickListener {
    final OpenRoomActivity activity;

    RoomTabSingleSelectListener(OpenRoomActivity openRoomActivity) {
        this.activity = openRoomActivity;
    }

    @Override
    public void onLabelClick(View view, String str, int i) {
        // tabList and the labels must share order. When tabList is empty, only selectedTagName
        // changes.
        if (!ListUtils.isListEmpty(this.activity.tabList)) {
            this.activity.selectedTab = this.activity.tabList.get(i);
        }
        this.activity.selectedTagName = str;
        this.activity.labelsView.setSelects(i);
    }
}
