/*
 * Declares the views of a list screen with a title bar, a SmartRefreshLayout and a RecyclerView,
 * plus a bindable click listener that subclasses store through setClickListener. setBack only
 * forwards to setClickListener, so both names set the same field.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.bralavan.hayo.base.TitleBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FamilyCurrencyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the listener last passed to setClickListener or setBack, and stays null until one is
   * given.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FamilyCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /** The bill screen's name for setClickListener. */
  public void setBack(@Nullable View.OnClickListener back) {
    setClickListener(back);
  }
}
