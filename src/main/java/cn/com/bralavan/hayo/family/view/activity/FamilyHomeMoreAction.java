/*
 * Title-bar image button whose tap calls showMoreMenu on the home activity, passing along the
 * tapped view.
 */
package cn.com.bralavan.hayo.family.view.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class FamilyHomeMoreAction extends TitleBar.ImageAction {
    final FamilyHomeActivity activity;

    FamilyHomeMoreAction(FamilyHomeActivity activity, int drawable) {
        super(drawable);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.showMoreMenu(view);
    }
}
