/*
 * Handles a tap on the normal room option: it dismisses the create-room dialog first, then calls
 * onNormalRoom on its listener when one is set.
 */
package cn.com.bralavan.hayo.home.dialog;

import android.view.View;

/**
 * <p> 普通房间监听器
 */
class NormalRoomClickListener implements View.OnClickListener {

    final CreateRoomDialog dialog;

    NormalRoomClickListener(CreateRoomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissSafely();
        if (dialog.listener != null) {
            dialog.listener.onNormalRoom();
        }
    }
}
