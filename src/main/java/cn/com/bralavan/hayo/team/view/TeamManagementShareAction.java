/*
 * Title-bar action for the team management screen. It shows a share icon with no text. When
 * pressed, it builds a share dialog, registers the management activity as the dialog's listener
 * and shows it.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.ui.widget.ShareDialog;

class TeamManagementShareAction implements TitleBar.Action{
    final NimTeamManagementActivity activity;

    TeamManagementShareAction(NimTeamManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // A new dialog is built on every press and stored in the activity's shareDialog field, so
        // that field always refers to the most recently opened dialog.
        activity.shareDialog = new ShareDialog(activity);
        activity.shareDialog.setListener(activity);
        activity.shareDialog.show();
    }

    @Override
    public int getDrawable() {
        return R.mipmap.icon_family_home_share;
    }

    @Override
    public String getText() {
        return null;
    }
}
