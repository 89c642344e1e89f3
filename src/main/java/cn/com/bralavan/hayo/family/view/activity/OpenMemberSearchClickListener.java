/*
 * Click handler on the currency screen that opens member search with type 4, which that screen
 * reads from KEY_EXTRA_1 and hands to its adapter.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

class OpenMemberSearchClickListener implements View.OnClickListener {

    final FamilyCurrencyActivity activity;

    OpenMemberSearchClickListener(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FamilyMemberSearchActivity.start(activity, 4);
    }

}
