/*
 * Binds a magic-bang panel layout whose root is a ConstraintLayout. Twenty views go to the
 * MagicBangBinding base, and one click listener, variable 21, is attached to the close button, the
 * rule button and the divider. setClickListener sets dirty bit 0x1, notifies property 21 and
 * requests a rebind. executeBindings copies and clears the flags under the lock and, when bit 0x1
 * or 0x2 is set, gives the current listener to those three views.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangLuckyStarPanel;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangPrizePanel;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangProgressBar;
import cn.com.bralavan.hayo.avroom.magicbang.MagicBangRadioGroup;

import com.opensource.svgaplayer.SVGAImageView;

public class MagicBangBindingImpl extends MagicBangBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 4 to 20 hold the id-mapped views, slots 1 to 3 hold the three views that receive the
    // listener, and slot 0 holds the root, so mapBindings is sized 21.
    sViewsWithIds.put(R.id.root_view, 4);
    sViewsWithIds.put(R.id.magic_bang_panel, 5);
    sViewsWithIds.put(R.id.rg, 6);
    sViewsWithIds.put(R.id.state_txt, 7);
    sViewsWithIds.put(R.id.progress_bar_layout, 8);
    sViewsWithIds.put(R.id.progress_bar_bg, 9);
    sViewsWithIds.put(R.id.progress_bar_disable, 10);
    sViewsWithIds.put(R.id.progress_bar, 11);
    sViewsWithIds.put(R.id.star_layout, 12);
    sViewsWithIds.put(R.id.star_light, 13);
    sViewsWithIds.put(R.id.magic_bang_star, 14);
    sViewsWithIds.put(R.id.prize_panel, 15);
    sViewsWithIds.put(R.id.lucky_star_panel, 16);
    sViewsWithIds.put(R.id.hole_light, 17);
    sViewsWithIds.put(R.id.hole_marquee_light, 18);
    sViewsWithIds.put(R.id.iv_magic_bang, 19);
    sViewsWithIds.put(R.id.star_svga, 20);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  public MagicBangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private MagicBangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[17], (ImageView) bindings[18], (ImageButton) bindings[2],
        (ImageView) bindings[19], (MagicBangLuckyStarPanel) bindings[16], (RelativeLayout) bindings[5],
        (Button) bindings[14], (MagicBangPrizePanel) bindings[15], (MagicBangProgressBar) bindings[11],
        (ImageView) bindings[9], (ImageView) bindings[10], (RelativeLayout) bindings[8],
        (MagicBangRadioGroup) bindings[6], (RelativeLayout) bindings[4], (FrameLayout) bindings[12],
        (ImageView) bindings[13], (SVGAImageView) bindings[20], (TextView) bindings[7],
        (ImageButton) bindings[1], (View) bindings[3]);
    this.buttonClose.setTag(null);
    // The root is not among the base-class arguments, so this class keeps it privately.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.buttonRule.setTag(null);
    this.divider.setTag(null);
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
      // Only bit 0x2 is set, which still passes the 0x3 test, so right after construction the
      // listener, null until one is set, is pushed to all three views.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than 21 returns false and leaves the listener unchanged.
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
    // The bit is set under the same lock that executeBindings uses to take and clear the flags.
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
    // 0x3 combines the listener bit 0x1 and the invalidation bit 0x2. One listener serves all
    // three views, and it can tell them apart by the View it receives.
    if ((dirtyFlags & 0x3L) != 0) {
      this.buttonClose.setOnClickListener(clickListener);
      this.buttonRule.setOnClickListener(clickListener);
      this.divider.setOnClickListener(clickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/
}
