/*
 * Hands each click of the view it is attached to over to the dialog's onFollowClick.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.view.View;

/**
 * The follow button of the card.
 */
class ShowPanelClickListener implements View.OnClickListener {
    final UserInfoCardDialog dialog;

    ShowPanelClickListener(UserInfoCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onFollowClick();
    }
}
