/*
 * Shows a room invitation as a card with the inviter's avatar and nick and a button that enters
 * the room. The button shows as done when the invitation says it has expired or the message
 * carries the KEY_ROOM_INVITATION_EXPIRED mark.
 */
package com.dratavan.tutu.mentoring_relationship.viewholder;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.mentoring_relationship.attachment.MentoringSharingRoomAttachment;
import com.dratavan.xchat_android_core.mentoring_relationship.bean.MentoringSharingRoomInfo;
import com.dratavan.xchat_android_core.mentoring_relationship.model.MentoringRelationshipModel;

/**
 * A master's invitation into the master's room (mission three): the button enters the room until the
 * invitation has expired.
 */
public class MentoringSharingRoomViewHolder extends MissionViewHolderBase {
    private MentoringSharingRoomInfo info;

    public MentoringSharingRoomViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        info = ((MentoringSharingRoomAttachment) message.getAttachment()).getMentoringSharingRoomInfo();
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // This card uses only the user row and the button, so the title and tips are hidden and
        // the lines area is emptied.
        title.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        content.removeAllViews();
        name.setText(info.getNick());
        cn.com.bralavan.hayo.image.ImageLoader.loadUserHeadSized100(context, info.getAvatar(), pic, true);
        // Either source is enough: an invitation not flagged as expired still shows as expired
        // once the message is marked.
        boolean expired = info.isExpired() || isMarked(MentoringRelationshipModel.KEY_ROOM_INVITATION_EXPIRED);
        showButton(expired, R.string.expired, R.string.enter_room);
    }

    @Override
    protected void onButtonClick() {
        // Parses the room uid, which arrives as a string, into a long. When the button is disabled
        // as expired, taps on it don't reach this method.
        AVRoomActivity.startFromMentoring(context, Long.parseLong(info.getRoomUid()));
    }
}
