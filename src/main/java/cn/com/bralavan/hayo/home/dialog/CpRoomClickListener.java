/*
 * Handles a tap on the CP room option: it closes the owning create-room dialog first, then calls
 * onCpRoom on that dialog's listener if one was set.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.view.View;

/**
 * <p> cp房click监听
 */
class CpRoomClickListener implements View.OnClickListener {

    final CreateRoomDialog dialog;

    CpRoomClickListener(CreateRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
        if (dialog.listener != null) {
            dialog.listener.onCpRoom();
        }
    }
}
