/*
 * Handles the answer to a redownload prompt. OK asks the chat room service to download the
 * message's file attachment again, and Cancel does nothing. The item listener in
 * PublicChatMsgPresenter creates one instance per prompt, for the message the user tapped.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

class DownloadDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final PublicChatMsgPresenter.MessageItemListener owner;
    final IMMessage message;

    DownloadDialogListener(PublicChatMsgPresenter.MessageItemListener owner, IMMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void doCancelAction() {
    }

    @Override
    public void doOkAction() {
        // Only file attachments are downloaded again. The message is passed on as a
        // ChatRoomMessage, so it must be one.
        if (this.message.getAttachment() != null && this.message.getAttachment() instanceof FileAttachment) {
            NIMClient.getService(ChatRoomService.class).downloadAttachment((ChatRoomMessage)this.message, true);
        }

    }
}
