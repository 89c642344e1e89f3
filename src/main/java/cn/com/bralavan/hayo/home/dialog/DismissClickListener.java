/*
 * Closes the RoomShowsDialog it was built with when the bound view, the close icon, is tapped.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.view.View;

/**
 * <p> 消失的监听
 *
 */
class DismissClickListener implements View.OnClickListener {

    final RoomShowsDialog dialog;

    DismissClickListener(RoomShowsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
