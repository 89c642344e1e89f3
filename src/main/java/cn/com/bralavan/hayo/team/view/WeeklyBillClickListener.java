package cn.com.bralavan.hayo.team.view;

import android.view.View;

/**
 * Forwards every click to the activity's onLeftClickListener, whatever view was clicked.
 */
class WeeklyBillClickListener implements View.OnClickListener {
    final TeamWeeklyBillActivity activity;
    WeeklyBillClickListener(TeamWeeklyBillActivity teamweeklybillactivity)
    {
        activity = teamweeklybillactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onLeftClickListener();
    }
}
