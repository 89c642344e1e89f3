/*
 * Menu item action that passes its captured message to the handler's onMessageMenuClick; the
 * holder and message are bound when the menu entry is created.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class MessageMenuClickListener implements CustomAlertDialog.onSeparateItemClickListener{
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    MessageMenuClickListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick() {
        holder.onMessageMenuClick(message);
    }
}
