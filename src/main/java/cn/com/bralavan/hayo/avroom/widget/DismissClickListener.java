/*
 * Click listener whose only job is to close its RoomTagDialog. It keeps no other state.
 */
package cn.com.bralavan.hayo.avroom.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RoomTagDialog dialog;

    DismissClickListener(RoomTagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
