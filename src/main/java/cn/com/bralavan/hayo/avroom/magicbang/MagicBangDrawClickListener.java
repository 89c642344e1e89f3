/*
 * Click handler that dismisses the holder's prize dialog only while it is showing, and otherwise
 * does nothing.
 */
package cn.com.bralavan.hayo.avroom.magicbang;

import android.view.View;

class MagicBangDrawClickListener implements View.OnClickListener {

    final MagicBangPrizeDialog holder;

    MagicBangDrawClickListener(MagicBangPrizeDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.dialog.isShowing()) {
            holder.dialog.dismiss();
        }
    }
}
