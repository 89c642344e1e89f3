/*
 * Binds IncomeStatisticsActivity's pager, indicator, date labels and total label. The date-arrow
 * icon and the day-group layout each get their own debouncing listener, and both listeners call
 * onViewClicked. unbind nulls the activity fields, detaches both listeners and then forgets the
 * views, in that order.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.ui.widget.magicindicator.MagicIndicator;

public class IncomeStatisticsActivity_ViewBinding implements Unbinder {
  private IncomeStatisticsActivity target;

  private View viewDateArrow;

  private View viewDayGroup;

  @UiThread
  public IncomeStatisticsActivity_ViewBinding(final IncomeStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or wrong view type throws here rather than later in
    // onCreate.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.tvMonthDayStart = Utils.findRequiredViewAsType(source, R.id.tv_month_day_start, "field 'tvMonthDayStart'", TextView.class);
    target.tvMonthDayEnd = Utils.findRequiredViewAsType(source, R.id.tv_month_day_end, "field 'tvMonthDayEnd'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Both clickable views are stored so unbind can detach their listeners. The string names
    // onViewClicked for error messages only.
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "method 'onViewClicked'");
    viewDateArrow = view;
    view.setOnClickListener(new DateArrowClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_day_group, "method 'onViewClicked'");
    viewDayGroup = view;
    // A separate listener class is used per view, but both forward to the same onViewClicked.
    view.setOnClickListener(new DayGroupClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeStatisticsActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.indicator = null;
    target.tvMonthDayStart = null;
    target.tvMonthDayEnd = null;
    target.tvYear = null;
    target.tvTotal = null;

    // Detaching the listeners drops their references to the activity before the views are
    // forgotten.
    viewDateArrow.setOnClickListener(null);
    viewDateArrow = null;
    viewDayGroup.setOnClickListener(null);
    viewDayGroup = null;
  }
}
