/*
 * Check listener that sets voting type 2 on the CreatePKActivity presenter when its button becomes
 * checked. Unchecking does nothing; the other mode's listener sets its own type when its button is
 * checked.
 */
package cn.com.bralavan.hayo.avroom.activity;

import android.widget.CompoundButton;

class PkModeTwoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CreatePKActivity activity;

    PkModeTwoCheckListener(CreatePKActivity createPKActivity) {
        this.activity = createPKActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            this.activity.getMvpPresenter().setVotingType(2);
        }
    }
}
