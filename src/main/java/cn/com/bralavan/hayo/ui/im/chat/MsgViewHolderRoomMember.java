/*
 * Shows a room-member notice as plain text. It takes the message content, the attachment's own
 * content or the push content, whichever is the highest non-empty one. The text view is made
 * clickable through this holder.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.dratavan.xchat_android_core.im.custom.bean.RoomMemberAttachment;

public class MsgViewHolderRoomMember extends MsgViewHolderBase implements View.OnClickListener {
    private TextView text;

    public MsgViewHolderRoomMember(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        RoomMemberAttachment roomAttachment = (RoomMemberAttachment) message.getAttachment();
        // Later checks override earlier ones, so precedence is message content, then attachment
        // content, then push content. For example, push "A", attachment "B" and empty content
        // gives "B", and all three empty gives "".
        String msgString = "";
        if (!TextUtils.isEmpty(message.getPushContent())) {
            msgString = message.getPushContent();
        }
        if (!TextUtils.isEmpty(roomAttachment.getMsgContent())) {
            msgString = roomAttachment.getMsgContent();
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            msgString = message.getContent();
        }
        // Prefixing U+200E, the left-to-right mark, makes the paragraph start in LTR direction,
        // even in right-to-left locales or when the text begins with RTL characters.
        text.setText("\u200E" + msgString);
        text.setOnClickListener(this);
    }

    @Override
    protected void inflateContentView() {
        // The layout is the shared customer text layout rather than a dedicated one.
        text = (TextView) findViewById(R.id.tv_msg);
    }

    @Override
    protected int getContentResId() {
        return R.layout.im_customer_msg_text;
    }

    @Override
    public void onClick(View v) {

    }
}
