/*
 * Image action in the family list's title bar: the icon resource goes to the ImageAction
 * superclass, and tapping opens the family search screen.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class FamilyListSearchAction extends TitleBar.ImageAction {
    final FamilyListActivity activity;

    FamilyListSearchAction(FamilyListActivity activity, int actionResId) {
        super(actionResId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        FamilySearchActivity.start(activity);
    }
}
