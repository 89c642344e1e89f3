/*
 * A title-bar text action that calls saveEdit on the TeamEditActivity it was built with when
 * tapped.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

class SaveTeamAction extends TitleBar.TextAction {

    final TeamEditActivity activity;

    SaveTeamAction(TeamEditActivity context, String text) {
        super(text);
        activity = context;
    }

    @Override
    public void performAction(View view) {
        activity.saveEdit();
    }
}
