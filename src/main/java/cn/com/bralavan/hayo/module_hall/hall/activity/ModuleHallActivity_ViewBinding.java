/*
 * View binding for ModuleHallActivity. The constructor resolves the option grid, the create-group
 * view, the swipe layout and the group list by id, and attaches a debounced
 * HallCreateClickListener to the create-group view. unbind sets the same four fields to null and
 * detaches that listener.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class ModuleHallActivity_ViewBinding implements Unbinder {
  private ModuleHallActivity target;

  private View clickView;

  @UiThread
  public ModuleHallActivity_ViewBinding(ModuleHallActivity target, View source) {
    this.target = target;

    target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'mRvOption'", RecyclerView.class);
    // The create-group view is looked up once and serves as both the tvCreateGroup field and the
    // click target, so unbind removes the listener through clickView.
    clickView = Utils.findRequiredView(source, R.id.tv_create_group, "field 'tvCreateGroup' and method 'onViewClicked'");
    target.tvCreateGroup = Utils.castView(clickView, R.id.tv_create_group, "field 'tvCreateGroup'", TextView.class);
    clickView.setOnClickListener(new HallCreateClickListener(this, target));
    target.mSrlGroup = Utils.findRequiredViewAsType(source, R.id.srl_group, "field 'mSrlGroup'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleHallActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOption = null;
    target.tvCreateGroup = null;
    target.mSrlGroup = null;
    target.recyclerView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
