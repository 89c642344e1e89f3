/*
 * Binds DayIncomeFragment's recyclerView to the view with id recycler_view and sets it back to
 * null on unbind; the lookup throws if the view is missing.
 */
package cn.com.bralavan.hayo.module_hall.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class DayIncomeFragment_ViewBinding implements Unbinder {
  private DayIncomeFragment target;

  @UiThread
  public DayIncomeFragment_ViewBinding(DayIncomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayIncomeFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
