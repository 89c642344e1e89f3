/*
 * Declares the views of a search bar with a member list, plus one bindable click listener. A
 * subclass supplies the eight views through the constructor and implements setClickListener to
 * store the listener and attach it to the clickable views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final View searchDivider;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final TextView cancelText;

  /**
   * One listener is shared by all the clickable views; its onClick receives the clicked view,
   * which is how handlers tell them apart.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Eight views in a fixed order that the subclass must follow when casting from its bindings
   * array.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, View searchDivider, ImageView searchIcon, ImageView clearIcon,
      RecyclerView memberList, EditText searchEdit, ImageView voiceIcon, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.searchDivider = searchDivider;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.memberList = memberList;
    this.searchEdit = searchEdit;
    this.voiceIcon = voiceIcon;
    this.cancelText = cancelText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
