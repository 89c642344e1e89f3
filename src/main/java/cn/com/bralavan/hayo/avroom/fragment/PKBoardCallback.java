/*
 * Dialog callback that starts the fragment's PK timer for the given board when the user confirms;
 * cancel and dismiss are only reported through DialogCallbackUtil.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.widget.PKBoardView;
import cn.com.bralavan.hayo.common.widget.dialog.DialogCallbackUtil;
import cn.com.bralavan.hayo.common.widget.dialog.DialogManager;

public final class PKBoardCallback implements DialogManager.DialogCallback {

    private final AvRoomGameFragment roomFragment;
    private final PKBoardView.TimerCallback board;

    public PKBoardCallback(AvRoomGameFragment roomFragment, PKBoardView.TimerCallback board) {
        this.roomFragment = roomFragment;
        this.board = board;
    }

    @Override
    public final void onOk() {
        // The board is the one captured at construction, so each confirm dialog starts the timer
        // for its own board.
        roomFragment.startPkTimer(board);
    }

    @Override
    public void onCancel() {
        DialogCallbackUtil.notifyCancel(this);
    }

    @Override
    public void dismiss() {
        DialogCallbackUtil.notifyDismiss(this);
    }
}
