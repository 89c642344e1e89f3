/*
 * Records a tag choice in RoomTagDialog when a label is clicked. It takes the tag object at the
 * same position in tagList when that list is non-empty, stores the label text, and marks that
 * position as the selected label. The positions in tagList must line up with the labels.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

import com.donkingliang.labels.LabelsView;
import com.dratavan.xchat_android_library.utils.ListUtils;

class RoomTagSelectListener implements LabelsView.OnLabelClickListener {
    final RoomTagDialog owner;

    RoomTagSelectListener(RoomTagDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLabelClick(View label, String data, int position) {
        if (!ListUtils.isEmpty(owner.tagList)) {
            owner.selectedTag = owner.tagList.get(position);
        }

        owner.selectedTagName = data;
        owner.labelsView.setSelects(position);
    }
}
