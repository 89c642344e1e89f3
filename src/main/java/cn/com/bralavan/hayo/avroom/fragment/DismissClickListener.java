/*
 * Click listener that dismisses its RoomRankDialog on any click; RoomRankDialog hands it to the
 * non-owner member page through setTopClickListener.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RoomRankDialog dialog;

    DismissClickListener(RoomRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
