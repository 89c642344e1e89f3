/*
 * Binds the member list screen's header TextView and RefreshRecyclerView, looked up by id in the
 * given root view, to the activity's fields. findRequiredViewAsType fails when either view is
 * missing or has the wrong type. unbind clears both fields and the stored target, so a second
 * unbind finds no target and throws IllegalStateException.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;

public class HTeamMemberListActivity_ViewBinding implements Unbinder {
  private HTeamMemberListActivity target;

  @UiThread
  public HTeamMemberListActivity_ViewBinding(HTeamMemberListActivity target, View source) {
    this.target = target;

    target.tvListInfo = Utils.findRequiredViewAsType(source, R.id.tv_list_info, "field 'tvListInfo'", TextView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HTeamMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListInfo = null;
    target.refreshRecyclerView = null;
  }
}
