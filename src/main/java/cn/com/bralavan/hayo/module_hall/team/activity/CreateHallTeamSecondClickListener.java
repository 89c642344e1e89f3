/*
 * Debounced click listener built with a CreateHallTeamActivity_ViewBinding and its activity; each
 * click that the base class lets through is forwarded, with its view, to the activity's
 * onViewClicked.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateHallTeamSecondClickListener extends DebouncingOnClickListener {
  final CreateHallTeamActivity_ViewBinding binding;

  final CreateHallTeamActivity activity;

  CreateHallTeamSecondClickListener(CreateHallTeamActivity_ViewBinding binding, CreateHallTeamActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
