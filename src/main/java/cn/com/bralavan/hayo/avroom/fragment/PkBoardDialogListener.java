/*
 * Confirmation-dialog callback for starting a PK. OK hands the board's timer callback to the game
 * fragment's startPk, while cancel and dismiss are only reported through DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.PKBoardView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class PkBoardDialogListener implements DialogManager.DialogCallback {
    private final AvRoomGameFragment fragment;
    private final PKBoardView.TimerCallback boardView;

    public PkBoardDialogListener(AvRoomGameFragment fragment, PKBoardView.TimerCallback boardView) {
        this.fragment = fragment;
        this.boardView = boardView;
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.startPk(boardView);
    }
}
