/*
 * Click handler that closes its holder's prize dialog when that dialog is showing; a hidden dialog
 * is left as it is.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.view.View;

class LuckyStarCloseListener implements View.OnClickListener {
    final MagicBangPrizeDialog holder;

    LuckyStarCloseListener(MagicBangPrizeDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
    }
}
