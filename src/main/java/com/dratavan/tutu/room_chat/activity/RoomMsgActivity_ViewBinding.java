/*
 * Binds RoomMsgActivity's views for ButterKnife. The constructor looks up four required views and
 * assigns them to the activity's fields, then attaches a click listener to the root view; unbind()
 * clears those fields and the listener. Each required lookup throws if the layout lacks the id,
 * naming the field or method in its message.
 */
package com.dratavan.tutu.room_chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

import com.flyco.tablayout.SlidingTabLayout;

public class RoomMsgActivity_ViewBinding implements Unbinder {
  private RoomMsgActivity target;

  /**
   * Kept only so its click listener can be removed in unbind().
   */
  private View rootView;

  @UiThread
  public RoomMsgActivity_ViewBinding(final RoomMsgActivity target, View source) {
    this.target = target;

    View view;
    target.v_dialog_top = Utils.findRequiredView(source, R.id.v_dialog_top, "field 'v_dialog_top'");
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.viewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewIndicator'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new RootViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMsgActivity target = this.target;
    // A second unbind() fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_dialog_top = null;
    target.content = null;
    target.viewIndicator = null;
    target.viewpager = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
