/*
 * Mirrors the collapsing app bar's state onto UserInfoActivity: fully expanded or fully collapsed
 * switches the edit icon, back icon and loading visibility, and intermediate states leave them
 * untouched.
 */
package cn.com.bralavan.hayo.ui.user;

import android.support.design.widget.AppBarLayout;

import cn.com.bralavan.hayo.utils.AppBarStateChangeListener;

class AppBarExpandListener extends AppBarStateChangeListener {
    final UserInfoActivity activity;

    AppBarExpandListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Expanded passes true to both icon setters and hides loading; collapsed does the reverse.
        if (state == State.EXPANDED) {
            //展开状态
            activity.updateEditIcon(activity.relationMode, true);
            activity.setBackIcon(true);
            activity.setLoadingVisible(false);
        } else if (state == State.COLLAPSED) {
            activity.updateEditIcon(activity.relationMode, false);
            activity.setBackIcon(false);
            activity.setLoadingVisible(true);
        }
    }
}
