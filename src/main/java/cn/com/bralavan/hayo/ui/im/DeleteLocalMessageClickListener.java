/*
 * Menu item action that removes one message from the panel when chosen, passing true to
 * deleteItem; the holder and message are captured when the menu entry is built.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class DeleteLocalMessageClickListener implements CustomAlertDialog.onSeparateItemClickListener {
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    DeleteLocalMessageClickListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick() {
        holder.panel.deleteItem(message, true);
    }
}
