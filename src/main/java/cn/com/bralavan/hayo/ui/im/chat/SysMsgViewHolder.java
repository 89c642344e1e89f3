/*
 * Shows a system message as its title and content joined by a line break, and on a tap hands the
 * message's router type and value to the app's router.
 */
package cn.com.bralavan.hayo.ui.im.chat;

import android.text.TextUtils;

import cn.com.bralavan.hayo.ui.im.UriRouter;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.dratavan.xchat_android_core.im.custom.bean.SysMsgAttachment;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;

/**
 * A system message of the service: its title and content; a tap leads where its router points.
 */
public class SysMsgViewHolder extends MsgViewHolderText {

    public SysMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getText(MsgAttachment attachment) {
        ErbanSysMsgInfo info = ((SysMsgAttachment) attachment).getErbanSysMsgInfo();
        // Without the info the base binding falls back to the message's content or push text.
        if (info == null) {
            return null;
        }
        // E.g. title "Notice", content "Hi" shows two lines; an empty title shows only "Hi".
        return TextUtils.isEmpty(info.getTitle()) ? info.getContent() : info.getTitle() + "\n" + info.getContent();
    }

    @Override
    protected void onItemClick() {
        ErbanSysMsgInfo info = ((SysMsgAttachment) message.getAttachment()).getErbanSysMsgInfo();
        if (info != null) {
            UriRouter.handleRouter(context, info.getRouterType(), info.getRouterValue());
        }
    }
}
