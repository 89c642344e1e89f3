/*
 * Binds and releases the views of SelectTeamMemberActivity. The constructor looks up the counter
 * label, the list and the title bar by id in the given root and stores them in the activity's
 * fields; unbind clears those fields.
 */
package cn.com.bralavan.hayo.module_hall.team.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.base.TitleBar;
import cn.com.bralavan.hayo.base.list.RefreshRecyclerView;

public class SelectTeamMemberActivity_ViewBinding implements Unbinder {
  private SelectTeamMemberActivity target;

  @UiThread
  public SelectTeamMemberActivity_ViewBinding(SelectTeamMemberActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.tvHasSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_has_select_num, "field 'tvHasSelectNum'", TextView.class);
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", RefreshRecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamMemberActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHasSelectNum = null;
    target.refreshRecyclerView = null;
    target.titleBar = null;
  }
}
