package cn.com.bralavan.hayo.ui.im.chat;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.ImTipAttachment;

/**
 * A tip of the IM (for example about a game): its text in the middle of the list.
 */
public class MsgViewHolderTip extends MsgViewHolderText {

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        return attachment instanceof ImTipAttachment ? ((ImTipAttachment) attachment).getMsg() : null;
    }
}
