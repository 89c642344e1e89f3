/*
 * Builds the centred tip line for an opened lucky money by comparing the current user's id, as a
 * string, with the sender and receiver ids in the attachment's info and picking one of three
 * strings.
 */
package cn.com.bralavan.hayo.luckymoney.viewholder;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.im.chat.MsgViewHolderText;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.bean.LuckyMoneyTipsAttachment;
import com.dratavan.xchat_android_core.luckymoney.LuckyMoneyInfo;

import java.util.Objects;

/**
 * "X opened Y's lucky money", told from the reader's side: the sender reads the receiver's name, the
 * receiver the sender's, anyone else both.
 */
public class LuckyMoneyTipsViewHolder extends MsgViewHolderText {

    public LuckyMoneyTipsViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        LuckyMoneyInfo info = ((LuckyMoneyTipsAttachment) attachment).getLuckyMoneyInfo();
        String myId = String.valueOf(AuthModel.get().getCurrentUid());
        // The sender test runs first, so someone who opens their own lucky money, say id 100 as
        // both sender and receiver, gets the receiver-name string.
        if (Objects.equals(myId, String.valueOf(info.getSenderUid()))) {
            return context.getString(R.string.tip_receive_red_packet_end, info.getReceiveNick());
        }
        // Objects.equals with a String matches only if getReceiveUid also returns a String with
        // the same characters.
        if (Objects.equals(myId, info.getReceiveUid())) {
            return context.getString(R.string.tip_receive_start, info.getNick());
        }
        return context.getString(R.string.tip_receive, info.getReceiveNick(), info.getNick());
    }
}
