/*
 * Abstract base that keeps a title bar's left and right icons and its RelativeLayout root, all
 * passed in by a subclass constructor; it declares no variables or binding logic.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class TitleBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout rootLayout;

  protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.rootLayout = rootLayout;
  }
}
