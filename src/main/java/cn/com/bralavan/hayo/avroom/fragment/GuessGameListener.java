/*
 * Routes the game list dialog's four choices to the room fragment. Lucky number sends a number
 * game, cracking egg opens the treasure box, guess shows the guessing game and turntable opens the
 * lucky wheel.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import cn.com.bralavan.hayo.avroom.guessgame.GameListDialog;

class GuessGameListener implements GameListDialog.GameListListener {
    final AvRoomGameFragment roomFragment;

    GuessGameListener(AvRoomGameFragment roomFragment) {
        this.roomFragment = roomFragment;
    }

    @Override
    public void onLuckyNumberClick() {
        roomFragment.sendNumberGame();
    }

    @Override
    public void onCrackingEggClick() {
        roomFragment.openTreasureBox();
    }

    @Override
    public void onGuessClick() {
        roomFragment.showGuessGame();
    }

    @Override
    public void onTurntableClick() {
        roomFragment.openLuckyWheel();
    }
}
