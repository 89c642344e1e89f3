/*
 * Debounced listener for the set-managers row; accepted clicks go to
 * TeamInfoShowActivity.onViewClicked, which opens the member list for choosing managers.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetManagersClickListener extends DebouncingOnClickListener {
  final TeamInfoShowActivity_ViewBinding binding;

  final TeamInfoShowActivity activity;

  SetManagersClickListener(TeamInfoShowActivity_ViewBinding binding, TeamInfoShowActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
