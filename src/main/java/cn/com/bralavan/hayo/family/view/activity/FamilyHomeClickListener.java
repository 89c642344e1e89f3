/*
 * Click handler for the OK button of the share-created dialog; it opens the share dialog on the
 * activity held by the owning FamilyHomePopupConsumer.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

class FamilyHomeClickListener implements View.OnClickListener {
    final FamilyHomePopupConsumer owner;

    FamilyHomeClickListener(FamilyHomePopupConsumer owner) {
        super();
        this.owner = owner;
    }

    @Override // android.view.View$OnClickListener
    public void onClick(View v) {
        this.owner.activity.showShareDialog();
    }
}
