/*
 * Base binding for an item layout with a circular avatar and two text views, plus a bindable
 * AttentionInfo for subclasses to read when binding. It keeps the view references a subclass
 * constructor passes in and has no binding logic of its own.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import cn.com.bralavan.hayo.common.widget.CircleImageView;

import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

public abstract class AttentionItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView fansText;

  @Bindable
  protected AttentionInfo attentionInfo;

  protected AttentionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView nameText, TextView fansText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameText = nameText;
    this.fansText = fansText;
  }
}
