/*
 * Title-bar image action for the badge screen: it holds the BadgeActivity it was created for and
 * passes the icon resource to ImageAction.
 */
package cn.com.bralavan.hayo.badge.avtivity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class BadgeHelpAction extends TitleBar.ImageAction {
    final BadgeActivity activity;

    BadgeHelpAction(BadgeActivity activity, int resId) {
        super(resId);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {

    }
}
