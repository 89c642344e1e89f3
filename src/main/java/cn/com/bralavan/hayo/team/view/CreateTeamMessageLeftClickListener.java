/*
 * Title-bar left-button click handler that forwards every click to the create-team-message
 * activity it was built with, calling its onLeftClickListener.
 */
package cn.com.bralavan.hayo.team.view;

import android.view.View;

class CreateTeamMessageLeftClickListener implements View.OnClickListener {
    final CreateTeamMessageActivity activity;

    CreateTeamMessageLeftClickListener(CreateTeamMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onLeftClickListener();
    }
}
