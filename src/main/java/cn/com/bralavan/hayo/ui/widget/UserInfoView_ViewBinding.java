/*
 * ButterKnife binding for UserInfoView. The constructor finds the five required child views by id
 * and assigns them to the view's fields, failing when one is missing or of the wrong type. unbind
 * clears those fields and the target, and a second unbind throws.
 */
package cn.com.bralavan.hayo.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  @UiThread
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", AppCompatImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_level, "field 'ivUserLevel'", AppCompatImageView.class);
    target.ivWealthLevel = Utils.findRequiredViewAsType(source, R.id.iv_wealth_level, "field 'ivWealthLevel'", AppCompatImageView.class);
    target.ivCharmLevel = Utils.findRequiredViewAsType(source, R.id.iv_charm_level, "field 'ivCharmLevel'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoView target = this.target;
    // Clearing target before the fields makes unbind one-shot: the next call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.ivGender = null;
    target.ivUserLevel = null;
    target.ivWealthLevel = null;
    target.ivCharmLevel = null;
  }
}
