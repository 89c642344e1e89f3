/*
 * Abstract base that keeps a closeIcon image view and a bindable click listener that subclasses
 * store; its constructor only forwards the framework arguments to ViewDataBinding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class CloseIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @Bindable
  protected View.OnClickListener clickListener;

  protected CloseIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
  }
}
