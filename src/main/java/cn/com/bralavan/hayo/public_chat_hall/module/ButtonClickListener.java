/*
 * Routes clicks from the input bar's buttons to MessageListModule. Each branch compares the
 * clicked view by identity with one of the module's button fields and calls the matching handler.
 * Any other view is ignored.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final MessageListModule hall;

    ButtonClickListener(MessageListModule hall) {
        this.hall = hall;
    }

    @Override
    public void onClick(View v) {
        if (v == hall.switchToTextButton) {
            hall.switchToTextLayout(true);
        } else if (v == hall.sendButton) {
            hall.onSendButtonClick();
        } else if (v == hall.switchToAudioButton) {
            hall.switchToAudioLayout();
        } else if (v == hall.recordButton) {
            hall.onRecordButtonClick();
        } else if (v == hall.actionButton) {
            hall.onActionButtonClick();
        }
    }
}
