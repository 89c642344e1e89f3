/*
 * Toggles the KTV panel on click. An open currentView is dismissed; otherwise user type 4 gets the
 * song-choosing view and any other type gets the command view, and either one is stored in
 * currentView.
 */
package cn.com.bralavan.hayo.avroom.ktv;

import android.view.View;

class KtvViewClickListener implements View.OnClickListener {
    final KtvView ktvView;

    KtvViewClickListener(KtvView ktvView) {
        this.ktvView = ktvView;
    }

    @Override
    public void onClick(View v) {
        if (ktvView.currentView != null) {
            ktvView.dismissView();
            return;
        }

        if (ktvView.getUserType() == 4) {
            ktvView.currentView = ktvView.createChooseSongView();
            return;
        }
        ktvView.currentView = ktvView.createCommandView();
    }
}
