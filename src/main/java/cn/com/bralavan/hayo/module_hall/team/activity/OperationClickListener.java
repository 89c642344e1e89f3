/*
 * Debounced listener for the operation button; accepted clicks go to
 * TeamInfoShowActivity.onViewClicked, which asks to confirm dissolving or leaving the team.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OperationClickListener extends DebouncingOnClickListener {
  final TeamInfoShowActivity_ViewBinding binding;

  final TeamInfoShowActivity activity;

  OperationClickListener(TeamInfoShowActivity_ViewBinding binding, TeamInfoShowActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
