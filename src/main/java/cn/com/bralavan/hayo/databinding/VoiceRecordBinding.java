/*
 * Binds an audio-recording screen whose root is a RelativeLayout. Ten views are resolved by id and
 * passed to ActivityAudioRecordBinding. The layout declares no variables: setVariable returns true
 * for any id and stores nothing. executeBindings only takes and clears the dirty flags, so the bit
 * set by invalidateAll serves only to report a pending bind.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

public class VoiceRecordBinding extends ActivityAudioRecordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These ids take slots 1 to 10 and the root takes slot 0, so mapBindings is sized 11. The
    // private constructor reads the slots in a different order to match the base constructor's
    // parameters.
    sViewsWithIds.put(R.id.img_back, 1);
    sViewsWithIds.put(R.id.tv_record_tips_one, 2);
    sViewsWithIds.put(R.id.ll_record, 3);
    sViewsWithIds.put(R.id.tv_state, 4);
    sViewsWithIds.put(R.id.tv_chronometer, 5);
    sViewsWithIds.put(R.id.fl_record, 6);
    sViewsWithIds.put(R.id.iv_record, 7);
    sViewsWithIds.put(R.id.iv_record_save, 8);
    sViewsWithIds.put(R.id.iv_try_listen, 9);
    sViewsWithIds.put(R.id.iv_retry_record, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  public VoiceRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private VoiceRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (FrameLayout) bindings[6], (ImageView) bindings[1], (ImageView) bindings[7],
        (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[9],
        (LinearLayout) bindings[3], (Chronometer) bindings[5], (TextView) bindings[2],
        (TextView) bindings[4]);
    // The root is not among the base-class arguments, so it is held in this private field.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // Sets only bit 0x1, so hasPendingBindings reports true until executeBindings runs and
      // clears it.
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
    // though nothing is kept.
    return true;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
