/*
 * Backs a confirm dialog for ending a voice recording. OK passes true and the record type saved at
 * construction to the module's audio helper, while Cancel does nothing.
 */
package cn.com.bralavan.hayo.public_chat_hall.module;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

class EndRecordDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final MessageListModule hall;

    final int recordType;

    EndRecordDialogListener(MessageListModule hall, int recordType) {
        this.hall = hall;
        this.recordType = recordType;
    }

    @Override
    public void doCancelAction() {

    }

    @Override
    public void doOkAction() {
        hall.audioMessageHelper.handleEndRecord(true, recordType);
    }
}
