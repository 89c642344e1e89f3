/*
 * Receives taps on the sponsor sheet's gift grid, stores the tapped gift as the selection, and
 * then re-evaluates whether start may be pressed.
 */
package cn.com.bralavan.hayo.avroom.guessgame;

import android.view.View;

import com.dratavan.xchat_android_core.base.listener.OnItemClickListener;

class GuessItemSelectListener implements OnItemClickListener<GuessGameGift> {

    final GuessGameSponsorDialog dialog;

    GuessItemSelectListener(GuessGameSponsorDialog guessGameSponsorDialog) {
        this.dialog = guessGameSponsorDialog;
    }

    @Override
    public void onItemClick(View view, int position, GuessGameGift data) {
        dialog.selectedItem = data;
        dialog.updateStartButton();
    }
}
