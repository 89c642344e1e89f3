/*
 * Shows a room-opening notice as text; a tap enters the room of the notice's uid.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.activity.AVRoomActivity;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenRoomNotiAttachment;

/**
 * "A followed user opened a room": a tap enters that room (only for a known room owner).
 */
public class MsgViewHolderOnline extends MsgViewHolderText {

    public MsgViewHolderOnline(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        // Null when the message has content, so the base binding shows that content; otherwise the
        // online hint string is shown.
        return message.getContent() != null && !message.getContent().isEmpty() ? null
                : context.getString(R.string.tip_online_hint);
    }

    @Override
    protected void onItemClick() {
        OpenRoomNotiAttachment attachment = (OpenRoomNotiAttachment) message.getAttachment();
        // A uid of zero or below leaves the tap without effect.
        if (attachment.getUid() > 0) {
            AVRoomActivity.startRoom(context, attachment.getUid());
        }
    }
}
