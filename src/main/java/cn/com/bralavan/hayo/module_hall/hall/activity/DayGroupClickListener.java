/*
 * Forwards clicks on the income screen's day-group layout to
 * IncomeStatisticsActivity.onViewClicked. DebouncingOnClickListener filters rapid repeat clicks,
 * so one tap opens the picker once.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DayGroupClickListener extends DebouncingOnClickListener {
  final IncomeStatisticsActivity_ViewBinding binding;
  final IncomeStatisticsActivity activity;

  DayGroupClickListener(IncomeStatisticsActivity_ViewBinding binding, IncomeStatisticsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
