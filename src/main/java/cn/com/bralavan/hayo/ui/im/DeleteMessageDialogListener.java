/*
 * Confirmation dialog callback for deleting a message: confirming hands the captured message to
 * the handler's deleteMessage, while cancelling does nothing and leaves the message in place.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class DeleteMessageDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    DeleteMessageDialogListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }
    @Override
    public void doOkAction() {
        holder.deleteMessage(message);
    }

    @Override
    public void doCancelAction() {

    }
}
