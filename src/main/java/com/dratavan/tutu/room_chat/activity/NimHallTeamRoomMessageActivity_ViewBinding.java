/*
 * View binder for NimHallTeamRoomMessageActivity. Its constructor finds three required views by id
 * in the source view and assigns them straight to the activity's fields. unbind() clears those
 * fields and the stored target.
 */
package com.dratavan.tutu.room_chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class NimHallTeamRoomMessageActivity_ViewBinding implements Unbinder {
  private NimHallTeamRoomMessageActivity target;

  @UiThread
  public NimHallTeamRoomMessageActivity_ViewBinding(NimHallTeamRoomMessageActivity target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type. The
    // quoted field name is used in that failure message.
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NimHallTeamRoomMessageActivity target = this.target;
    // Unbinding is allowed once: the target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
    target.tvTitle = null;
    target.rootView = null;
  }
}
