package cn.com.bralavan.hayo.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.NoticeAttachment;

/**
 * A notice of the service: its title, or the message's content when it has none.
 */
public class MsgViewHolderContent extends MsgViewHolderText {

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        return attachment instanceof NoticeAttachment ? ((NoticeAttachment) attachment).getTitle() : null;
    }
}
