/*
 * Binds a head-wear item layout to a HeadWearInfo: its name, its real price as text, and a
 * currency icon and price colour chosen by whether currencyType is 0. setHeadWearInfo sets dirty
 * bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under the lock
 * and, when bit 0x1 or 0x4 is set, reads the info and writes all four outputs. vipEnabled is
 * stored but is not read during binding.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.coorchice.library.SuperTextView;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;

public class ItemHeadWearBindingImpl extends ItemHeadWearBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 4 to 7 hold the id-mapped views, slots 1 to 3 hold the bound name, price and currency
    // views, and slot 0 holds the root: 8 slots in all.
    sViewsWithIds.put(R.id.rl_head_wear, 4);
    sViewsWithIds.put(R.id.iv_head_wear, 5);
    sViewsWithIds.put(R.id.stv_tag, 6);
    sViewsWithIds.put(R.id.iv_noble_badge, 7);
  }

  @NonNull
  private final TextView nameText;
  @NonNull
  private final TextView priceText;
  @NonNull
  private final ImageView currencyIcon;

  public ItemHeadWearBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemHeadWearBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[5], (ImageView) bindings[7], (LinearLayout) bindings[0],
        (RelativeLayout) bindings[4], (SuperTextView) bindings[6]);
    this.rootLayout.setTag(null);
    // Slots 1 to 3 have no entry in sViewsWithIds, so this class keeps these bound views privately
    // instead of passing them to the base class.
    this.nameText = (TextView) bindings[1];
    this.nameText.setTag(null);
    this.priceText = (TextView) bindings[2];
    this.priceText.setTag(null);
    this.currencyIcon = (ImageView) bindings[3];
    this.currencyIcon.setTag(null);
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
      // Bit 0x4 alone passes the 0x5 test in executeBindings, so a full invalidation rewrites
      // every bound view even if headWearInfo was never set.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 24 goes to setHeadWearInfo and id 9 goes to setVipEnabled; a value of the wrong type
    // throws ClassCastException at the cast.
    if (24 == variableId) {
      setHeadWearInfo((HeadWearInfo) variable);
    }
    else if (9 == variableId) {
      setVipEnabled((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setVipEnabled(@Nullable Boolean vipEnabled) {
    // Stores the flag without setting a dirty bit or requesting a rebind.
    this.vipEnabled = vipEnabled;
  }

  public void setHeadWearInfo(@Nullable HeadWearInfo headWearInfo) {
    // Marks bit 0x1, notifies listeners of property 24, then requests a rebind so that
    // executeBindings runs later with the new info.
    this.headWearInfo = headWearInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed together under the lock, so a setter call that arrives
    // during binding sets fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String headWearInfoName = null;
    java.lang.String integerValueOfHeadWearInfoRealPrice = null;
    android.graphics.drawable.Drawable currencyIconGetDrawableCurrencyIconAndroidDrawableIconGoldCurrencyIconAndroidDrawableIcDiamond = null;
    int priceTextViewGetColorPriceTextAndroidColorColor_FFC70FPriceTextViewGetColorPriceTextAndroidColorColor_B48FFF = 0;
    boolean headWearInfoCurrencyTypeInt0 = false;
    int headWearInfoCurrencyType = 0;
    int headWearInfoRealPrice = 0;

    com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo headWearInfo = this.headWearInfo;

    // 0x5 combines the headWearInfo bit 0x1 and the full-invalidation bit 0x4.
    if ((dirtyFlags & 0x5L) != 0) {

      // With a null info the name stays null and currencyType and realPrice stay 0, so the views
      // show the text "0" with icon_gold and color_FFC70F.
      if (headWearInfo != null) {
        // read headWearInfo.name
        headWearInfoName = headWearInfo.getName();
        // read headWearInfo.currencyType
        headWearInfoCurrencyType = headWearInfo.getCurrencyType();
        // read headWearInfo.realPrice
        headWearInfoRealPrice = headWearInfo.getRealPrice();
      }


      // read headWearInfo.currencyType == 0
      headWearInfoCurrencyTypeInt0 = (headWearInfoCurrencyType) == (0);
      // read String.valueOf(headWearInfo.realPrice)
      integerValueOfHeadWearInfoRealPrice = java.lang.String.valueOf(headWearInfoRealPrice);
      // Bits 0x8 to 0x40 record which currencyType branch was taken; they change only the local
      // copy and are not tested again in this method.
      if((dirtyFlags & 0x5L) != 0) {
        if(headWearInfoCurrencyTypeInt0) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        } else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
      }


      // read headWearInfo.currencyType == 0 ? @drawable/icon_gold : @drawable/ic_diamond
      currencyIconGetDrawableCurrencyIconAndroidDrawableIconGoldCurrencyIconAndroidDrawableIcDiamond = headWearInfoCurrencyTypeInt0 ? ViewDataBinding.getDrawableFromResource(currencyIcon, R.drawable.icon_gold) : ViewDataBinding.getDrawableFromResource(currencyIcon, R.drawable.ic_diamond);
      // read headWearInfo.currencyType == 0 ? @color/color_FFC70F : @color/color_B48FFF
      priceTextViewGetColorPriceTextAndroidColorColor_FFC70FPriceTextViewGetColorPriceTextAndroidColorColor_B48FFF = headWearInfoCurrencyTypeInt0 ? ViewDataBinding.getColorFromResource(priceText, R.color.color_FFC70F) : ViewDataBinding.getColorFromResource(priceText, R.color.color_B48FFF);
    }
    // Example: currencyType 1 and realPrice 300 give priceText "300" in color_B48FFF next to
    // ic_diamond, and every nonzero currency type takes that branch.
    if ((dirtyFlags & 0x5L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, headWearInfoName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, integerValueOfHeadWearInfoRealPrice);
      this.priceText.setTextColor(priceTextViewGetColorPriceTextAndroidColorColor_FFC70FPriceTextViewGetColorPriceTextAndroidColorColor_B48FFF);
      android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.currencyIcon, currencyIconGetDrawableCurrencyIconAndroidDrawableIconGoldCurrencyIconAndroidDrawableIcDiamond);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): headWearInfo
      flag 1 (0x2L): vipEnabled
      flag 2 (0x4L): null
      flags 3-6 (0x8L-0x40L): headWearInfo.currencyType == 0 branches
    flag mapping end*/
}
