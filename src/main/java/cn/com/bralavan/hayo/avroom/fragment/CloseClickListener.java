/*
 * Click listener that closes the RoomRankDialog passed in at construction, whichever view was
 * clicked.
 */
package cn.com.bralavan.hayo.avroom.fragment;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RoomRankDialog dialog;

    CloseClickListener(RoomRankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
