/*
 * View binding for MemberSearchActivity. The constructor looks up the list and the search field by
 * id and attaches a debounced listener to the search button. unbind clears those fields and
 * detaches the listener.
 */
package cn.com.bralavan.hayo.module_hall.hall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bralavan.hayo.R;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  private View clickView;

  @UiThread
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The search button is kept in clickView only so that unbind can remove its listener later.
    clickView = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    clickView.setOnClickListener(new MemberSearchClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberSearchActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etSearch = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
