/*
 * Binds the chat screen's setting ImageView, looked up by the iv_setting id in the given root
 * view, to the activity's ivSetting field, failing when the view is missing or has the wrong type.
 * unbind nulls the field and the stored target, so a second call throws IllegalStateException.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class HallTeamMessageActivity_ViewBinding implements Unbinder {
  private HallTeamMessageActivity target;

  @UiThread
  public HallTeamMessageActivity_ViewBinding(HallTeamMessageActivity target, View source) {
    this.target = target;

    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HallTeamMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSetting = null;
  }
}
