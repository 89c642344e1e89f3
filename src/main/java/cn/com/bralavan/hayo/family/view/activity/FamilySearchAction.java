/*
 * Title bar image action on the family plaza that opens family search, with the plaza activity as
 * the launching Context.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class FamilySearchAction extends TitleBar.ImageAction {

    final FamilyPlazaActivity activity;

    FamilySearchAction(FamilyPlazaActivity activity, int drawableRes) {
        super(drawableRes);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        FamilySearchActivity.start(activity);
    }
}
