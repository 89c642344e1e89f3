package cn.com.bralavan.hayo.avroom.guessgame;

import android.view.View;

/**
 * Per-row click handler. It makes its row the adapter's selection, redraws every row so that only
 * this one shows the selected mark, then informs the optional item listener.
 */
class GiftClickListener implements View.OnClickListener {

    final GuessGameGiftAdapter adapter;
    final int position;
    final GuessGameGift gift;

    GiftClickListener(GuessGameGiftAdapter adapter, int position, GuessGameGift gift) {
        this.adapter = adapter;
        this.position = position;
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position, gift);
        }
    }
}
