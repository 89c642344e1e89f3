/*
 * Rx Action that, when run, calls dismissDialog on the host fragment's DialogManager.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import io.reactivex.functions.Action;

class ConfirmRunnable implements Action {
    final ChatRoomGameFragment host;

    ConfirmRunnable(ChatRoomGameFragment host) {
        this.host = host;
    }

    @Override
    public void run() throws Exception {
        host.getDialogManager().dismissDialog();
    }
}
