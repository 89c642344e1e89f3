package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as TeamIconClickAction, for a third bound view: the debounced click goes to onViewClicked with
 * that view.
 */
class CheckAllMemberClickAction extends DebouncingOnClickListener {
    final TeamInfoShowActivity_ViewBinding binding;
    final TeamInfoShowActivity activity;

    CheckAllMemberClickAction(TeamInfoShowActivity_ViewBinding binding, TeamInfoShowActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
