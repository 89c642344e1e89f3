/*
 * Confirmation dialog callback that starts an SDK download of the captured message's attachment
 * when the user agrees; cancelling does nothing.
 */
package cn.com.bralavan.hayo.ui.im;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class DownloadAttachmentDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final ChatMessageListPanel.ChatMessageHandler holder;
    final IMMessage message;

    DownloadAttachmentDialogListener(ChatMessageListPanel.ChatMessageHandler holder, IMMessage message) {
        this.holder = holder;
        this.message = message;
    }
    @Override
    public void doOkAction() {
        // Only file attachments are downloaded here; a message with no attachment or any other
        // attachment type is ignored without feedback.
        if (message.getAttachment() == null || !(message.getAttachment() instanceof FileAttachment)) {
            return;
        }
        NIMClient.getService(MsgService.class).downloadAttachment(message, true);
    }

    @Override
    public void doCancelAction() {

    }
}
