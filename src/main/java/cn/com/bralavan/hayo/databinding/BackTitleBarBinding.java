/*
 * Binds a title bar layout whose root is a RelativeLayout. Two ImageViews are found by id through
 * a static id-to-slot table and passed to TitleBarBinding. The layout has no variables:
 * setVariable ignores its input, and executeBindings only copies and clears the dirty bits. The
 * flags therefore serve only to report a pending bind after construction or invalidateAll.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.bralavan.hayo.R;

public class BackTitleBarBinding extends TitleBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // mapBindings puts these ids in slots 1 and 2, which the private constructor reads back as
    // leftIcon and rightIcon; slot 0 is the root.
    sViewsWithIds.put(R.id.back_btn, 1);
    sViewsWithIds.put(R.id.iv_option_right, 2);
  }

  public BackTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 3 slots: the root at index 0 plus the two id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private BackTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1], (ImageView) bindings[2], (RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    // Attaches this binding to the root view so the binding can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
      // Sets only bit 0x1, the sole flag in the mapping below, so hasPendingBindings reports true
      // until executeBindings clears it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and value, so callers are told any variable was accepted even
    // though nothing is stored.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
