/*
 * Binds a CarInfo onto a car list item. The public constructor finds the item's views in a 13-slot
 * array, hands them to CarBaseBinding and schedules a first bind. setCarInfo stores the object,
 * sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the dirty bits
 * under the object lock, then writes the name, send icon, reward icon and label colour. dirtyFlags
 * is the state shared between the setter and executeBindings, and it is guarded by
 * synchronized(this).
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bralavan.hayo.R;

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo;

public class CarItemBinding extends CarBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views with no bound values are found by id through this map. Slots 0 to 3 are not listed:
     * slot 0 is the root, slot 3 is the reward icon, and slots 1 and 2 are the TextViews passed to
     * CarBaseBinding.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    // view id -> index in the bindings array
    static {
        viewIdMap.put(R.id.ll_car_cover, 4);
        viewIdMap.put(R.id.iv_car_cover, 5);
        viewIdMap.put(R.id.iv_noble_badge, 6);
        viewIdMap.put(R.id.stv_tag, 7);
        viewIdMap.put(R.id.ll_name_container, 8);
        viewIdMap.put(R.id.tv_counters, 9);
        viewIdMap.put(R.id.tv_buy, 10);
        viewIdMap.put(R.id.tv_used, 11);
        viewIdMap.put(R.id.tv_no_seal, 12);
    }

    // 0x1: carInfo changed, 0x2: full rebind
    private long dirtyFlags = -1L;
    /**
     * Slot 0 of the bindings array; kept only here because nothing but its tag is touched.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final ImageView rewardIcon;

    /**
     * 13 is one more than the highest mapped slot (12, tv_no_seal), so every view has a place in
     * the array.
     */
    public CarItemBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private CarItemBinding(final android.databinding.DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Argument order must follow CarBaseBinding's constructor. Each cast throws
        // ClassCastException if the layout has a different view type at that slot.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (com.coorchice.library.SuperTextView) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding marker that mapBindings used to locate this view, leaving the tag
        // free for other code.
        this.rootLayout.setTag(null);
        this.rewardIcon = (ImageView) bindings[3];
        this.rewardIcon.setTag(null);
        this.carNameView.setTag(null);
        this.labelView.setTag(null);
        // Stores this binding on the root view so the data-binding utilities can later look it up
        // from that view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the views even before setCarInfo is
        // called; with null carInfo they get the defaults described in executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. 0x2 alone is enough because every step in
     * executeBindings tests mask 0x3, which covers both this bit and the carInfo bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set. The field starts at -1, so this is true before the first pass;
     * executeBindings resets it to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 13 is the property id this binding uses for carInfo. Any other id returns false so the
     * caller knows the variable does not belong here; a non-CarInfo value under id 13 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setCarInfo((CarInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * There is no equality check, so passing the same object again still sets the bit and costs
     * another pass.
     */
    public void setCarInfo(@Nullable final CarInfo carInfo) {
        this.carInfo = carInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (localFieldCount is 0), so a field change never triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one synchronized step means a setter that runs during
        // this pass sets a bit again and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CarInfo carInfo = this.carInfo;
        boolean used = false;
        Drawable sendDrawable = null;
        String name = null;
        android.graphics.drawable.Drawable rewardIconAndroidDrawableIcGoldD = null;
        boolean notEquals8 = false;
        int textViewUsedAndroidColorCFFC70TextViewUsedAndroidColorCB48fffTextViewUsedAndroidColorCfff = 0;
        boolean notEquals9 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            int carInfoLabelType = 0;
            int carInfoCurrencyType = 0;

            // With carInfo null the defaults hold. labelType 0 and currencyType 0 both differ from
            // 5, so the label gets color_FFC70F, the reward icon is icon_gold, the name is null
            // and there is no end drawable. Example: labelType 5 gives color_B48FFF, and
            // currencyType 5 gives ic_diamond.
            if (carInfo != null) {
                // read carInfo.labelType
                carInfoLabelType = carInfo.getLabelType();
                // read carInfo.name
                name = carInfo.getName();
                // read carInfo.give
                used = carInfo.isGive();
                // read carInfo.currencyType
                carInfoCurrencyType = carInfo.getCurrencyType();
            }

            // read carInfo.labelType != 5
            notEquals8 = carInfoLabelType != 5;
            // read carInfo.give ? @drawable/ic_send_tag : null
            sendDrawable = used ? getDrawableFromResource(carNameView, R.drawable.ic_send_tag) : null;
            // read carInfo.currencyType != 5
            notEquals9 = carInfoCurrencyType != 5;
            if ((dirtyFlags & 0x3L) != 0) {
                if (used) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notEquals8) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (notEquals9) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read carInfo.labelType != 5 ? @color/color_FFC70F : @color/color_B48FFF
            textViewUsedAndroidColorCFFC70TextViewUsedAndroidColorCB48fffTextViewUsedAndroidColorCfff = notEquals8 ? getColorFromResource(labelView, R.color.color_FFC70F) : getColorFromResource(labelView, R.color.color_B48FFF);
            // read carInfo.currencyType != 5 ? @drawable/icon_gold : @drawable/ic_diamond
            rewardIconAndroidDrawableIcGoldD = notEquals9 ? getDrawableFromResource(rewardIcon, R.drawable.icon_gold) : getDrawableFromResource(rewardIcon, R.drawable.ic_diamond);
        }
        // All four views are written together whenever either bit is set. The drawables and colour
        // were resolved above through each target view's own context.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.rewardIcon, rewardIconAndroidDrawableIcGoldD);
            TextViewBindingAdapter.setDrawableEnd(this.carNameView, sendDrawable);
            TextViewBindingAdapter.setText(this.carNameView, name);
            this.labelView.setTextColor(textViewUsedAndroidColorCFFC70TextViewUsedAndroidColorCB48fffTextViewUsedAndroidColorCfff);
        }
    }
}
