/*
 * Click listener for a view of TeamInfoShowActivity: Butter Knife's DebouncingOnClickListener
 * drops rapid repeat clicks, and doClick hands the clicked view to the activity's onViewClicked.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TeamIconClickAction extends DebouncingOnClickListener {
    final TeamInfoShowActivity_ViewBinding binding;
    final TeamInfoShowActivity activity;

    TeamIconClickAction(TeamInfoShowActivity_ViewBinding binding, TeamInfoShowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
