/*
 * Menu item action that passes its captured message to the handler's onMessageItemClick; the
 * holder and message are bound when the menu entry is created.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageItemClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    MessageItemClickListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick() {
        holder.onMessageItemClick(message);
    }
}
