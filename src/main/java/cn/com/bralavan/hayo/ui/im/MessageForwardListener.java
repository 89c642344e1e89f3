/*
 * Dialog item listener that holds one message and, on click, passes it to the parent chat
 * handler's deleteMessage. No forwarding step runs here.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageForwardListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler parent;
    final IMMessage message;

    MessageForwardListener(final ChatMessageListPanel.ChatMessageHandler parent, final IMMessage message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onClick() {
        parent.deleteMessage(message);
    }
}
