/*
 * Click handler on the currency screen that opens the family member list, passing the fixed type
 * value 2 to its start method.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

class FamilyMemberListClickListener implements View.OnClickListener {

    final FamilyCurrencyActivity activity;

    FamilyMemberListClickListener(FamilyCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FamilyMemberListActivity.start(activity, 2);
    }
}
