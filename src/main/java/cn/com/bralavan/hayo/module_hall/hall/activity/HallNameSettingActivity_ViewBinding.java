/*
 * Binds HallNameSettingActivity's name field and routes the clear icon's clicks, through
 * HallNameClickListener, to onViewClicked. unbind undoes both.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.common.widget.LimitEditText;

public class HallNameSettingActivity_ViewBinding implements Unbinder {
  private HallNameSettingActivity target;

  private View viewEditClear;

  @UiThread
  public HallNameSettingActivity_ViewBinding(final HallNameSettingActivity target, View source) {
    this.target = target;

    View view;
    target.etHallName = Utils.findRequiredViewAsType(source, R.id.et_hall_name, "field 'etHallName'", LimitEditText.class);
    // The view is kept in viewEditClear so unbind can detach its listener. It is required, so a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.iv_edit_clear, "method 'onViewClicked'");
    viewEditClear = view;
    view.setOnClickListener(new HallNameClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HallNameSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etHallName = null;

    // The listener holds the activity. Removing it stops the view from keeping the activity
    // reachable after unbind.
    viewEditClear.setOnClickListener(null);
    viewEditClear = null;
  }
}
