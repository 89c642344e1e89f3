/*
 * Forwards clicks on the income screen's date-arrow view to
 * IncomeStatisticsActivity.onViewClicked. DebouncingOnClickListener drops rapid repeat clicks
 * before doClick runs.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DateArrowClickListener extends DebouncingOnClickListener {
  final IncomeStatisticsActivity_ViewBinding binding;
  final IncomeStatisticsActivity activity;

  DateArrowClickListener(IncomeStatisticsActivity_ViewBinding binding, IncomeStatisticsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // onViewClicked treats this view's id the same as the day group's id, so both open the date
    // picker.
    activity.onViewClicked(view);
  }
}
