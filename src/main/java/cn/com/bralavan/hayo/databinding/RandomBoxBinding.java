/*
 * Binds a random-box panel layout whose root is a ConstraintLayout. Twenty views go to
 * RandomBoxBindingBase, and a single click listener, variable 21, is attached to nine of them.
 * setClickListener marks bit 0x1, notifies property 21 and requests a rebind. executeBindings
 * takes and clears the flags under the lock and sets the listener on all nine views when bit 0x1
 * or 0x2 is set.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Placeholder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.treasurebox.PrizeCover;

import com.coorchice.library.SuperTextView;

public class RandomBoxBinding extends RandomBoxBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 10 to 20 hold the id-mapped views, slots 1 to 9 hold the nine clickable views, and
    // slot 0 holds the root, which is why mapBindings is sized 21.
    sViewsWithIds.put(R.id.root_view, 10);
    sViewsWithIds.put(R.id.random_layout, 11);
    sViewsWithIds.put(R.id.rg_count, 12);
    sViewsWithIds.put(R.id.rb_open_once, 13);
    sViewsWithIds.put(R.id.rb_open_ten, 14);
    sViewsWithIds.put(R.id.rb_open_hundred, 15);
    sViewsWithIds.put(R.id.rb_auto, 16);
    sViewsWithIds.put(R.id.place_holder, 17);
    sViewsWithIds.put(R.id.cb_not_show, 18);
    sViewsWithIds.put(R.id.bottom_bg_view, 19);
    sViewsWithIds.put(R.id.tv_coin_count, 20);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public RandomBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private RandomBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (View) bindings[19], (CheckBox) bindings[18], (ImageButton) bindings[1],
        (ImageView) bindings[5], (ImageView) bindings[6], (Placeholder) bindings[17],
        (PrizeCover) bindings[11], (RadioButton) bindings[16], (RadioButton) bindings[15],
        (RadioButton) bindings[13], (RadioButton) bindings[14], (RadioGroup) bindings[12],
        (ConstraintLayout) bindings[10], (ImageView) bindings[4], (SuperTextView) bindings[2],
        (TextView) bindings[7], (SuperTextView) bindings[3], (TextView) bindings[20],
        (SuperTextView) bindings[8], (View) bindings[9]);
    // These are the nine views that executeBindings wires to the listener, each taken from one of
    // slots 1 to 9.
    this.headerButton.setTag(null);
    this.leftImage.setTag(null);
    this.rightImage.setTag(null);
    // The root is not passed to the base class, so it is kept in this private field.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topImage.setTag(null);
    this.upperText.setTag(null);
    this.infoText.setTag(null);
    this.lowerText.setTag(null);
    this.actionText.setTag(null);
    this.clickableView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * True if this binding has any pending bindings that need to be executed.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets only bit 0x2, which passes the 0x3 test, so the first bind after construction applies
      // the current listener, null until set, to all nine views.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than 21 returns false and stores nothing.
    if (21 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    // The bit is set under the lock that executeBindings holds while it takes the flags, so this
    // change is either seen by a running pass or left for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    // 0x3 combines the listener bit 0x1 and the invalidation bit 0x2. All nine views share one
    // listener, which can tell them apart by the View passed to onClick.
    if ((dirtyFlags & 0x3L) != 0) {

      this.headerButton.setOnClickListener(clickListener);
      this.leftImage.setOnClickListener(clickListener);
      this.rightImage.setOnClickListener(clickListener);
      this.topImage.setOnClickListener(clickListener);
      this.upperText.setOnClickListener(clickListener);
      this.infoText.setOnClickListener(clickListener);
      this.lowerText.setOnClickListener(clickListener);
      this.actionText.setOnClickListener(clickListener);
      this.clickableView.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
