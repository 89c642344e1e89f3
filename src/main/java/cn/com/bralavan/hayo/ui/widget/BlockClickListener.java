package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

/**
 * The block button of the card asks before blocking or unblocking.
 */
class BlockClickListener implements View.OnClickListener {
    final UserInfoCardDialog dialog;

    BlockClickListener(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onBlockClick();
    }
}
