/*
 * Abstract binding holder for a card row: it keeps final references to the root RelativeLayout, an
 * inner ConstraintLayout, two images and three texts, plus a bindable click listener that a
 * concrete subclass sets and applies to its views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    
    /**
     * Protected so the subclass setter can write it and its bind pass can read it.
     */
    @Bindable
    protected View.OnClickListener clickListener;

    @NonNull
    public final AppCompatImageView imageFirst;
  @NonNull
  public final AppCompatImageView imageSecond;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView textFirst;
  @NonNull
  public final TextView textSecond;
  @NonNull
  public final TextView textThird;

  /**
   * The views arrive already cast, and the subclass's super call must pass them in this parameter
   * order.
   */
  protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView imageFirst,
      AppCompatImageView imageSecond, TextView textFirst,
      TextView textSecond, TextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

}
