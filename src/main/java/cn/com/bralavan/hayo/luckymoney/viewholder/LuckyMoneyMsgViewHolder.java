/*
 * Shows a lucky money message as a text row, the nick from its info followed by a colon and the
 * red packet action string; a tap opens a LuckyMoneyDialog with that info and the message's uuid.
 */
package cn.com.bralavan.hayo.luckymoney.viewholder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.luckymoney.dialog.LuckyMoneyDialog;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderText;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyAttachment;

/**
 * A lucky money sent into a family group: a tap opens it in the lucky money dialog, which claims it.
 */
public class LuckyMoneyMsgViewHolder extends MsgViewHolderText {

    public LuckyMoneyMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        // The unchecked cast means this holder may only be bound to messages carrying a
        // LuckyMoneyAttachment.
        return ((LuckyMoneyAttachment) attachment).getLuckyMoneyInfo().getNick() + ": "
                + context.getString(R.string.action_red_packet);
    }

    @Override
    protected void onItemClick() {
        new LuckyMoneyDialog(context, ((LuckyMoneyAttachment) message.getAttachment()).getLuckyMoneyInfo(),
                message.getUuid()).show();
    }
}
