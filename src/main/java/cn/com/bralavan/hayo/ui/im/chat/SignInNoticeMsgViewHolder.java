/*
 * Shows a sign-in notice as one line of text, taken from the notice object inside its attachment,
 * and opens the sign-in page on any tap.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import cn.com.bralavan.hayo.radish.signin.SignInActivity;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.OpenSignInAttachment;
import com.dratavan.xchat_android_core.radish.signin.bean.ImNotice;

/**
 * The sign-in notice: its content; a tap opens the sign-in page.
 */
public class SignInNoticeMsgViewHolder extends MsgViewHolderText {

    public SignInNoticeMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        ImNotice notice = ((OpenSignInAttachment) attachment).getImNotice();
        // A missing notice returns null, so the base binding falls back to the message's content,
        // then its push text.
        return notice == null ? null : notice.getContent();
    }

    @Override
    protected void onItemClick() {
        SignInActivity.start(context);
    }
}
