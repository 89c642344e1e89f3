/*
 * Abstract base for a game item binding. It keeps two icons and a title passed in by a subclass,
 * and looks up two more image views by id on the root. It declares setGame, which subclasses must
 * implement to set the bindable GameMatchViewModel.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.avroom.game.GameMatchViewModel;

public abstract class GameItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  /** The match screen's close button and matching animation, found by id. */
  public final ImageView ivClose, ivMatching;

  @Bindable
  protected GameMatchViewModel game;

  protected GameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    // findViewById returns null when the root holds no view with that id, so ivClose and
    // ivMatching can be null, unlike the @NonNull fields passed in.
    this.ivClose = _root.findViewById(cn.com.bralavan.hayo.R.id.iv_close);
    this.ivMatching = _root.findViewById(cn.com.bralavan.hayo.R.id.iv_matching);
  }

  public abstract void setGame(@Nullable GameMatchViewModel game);
}
