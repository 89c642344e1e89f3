/*
 * Binds a car row and writes only the two views it keeps itself. The constructor maps the inflated
 * tree into slots, passes the six id-mapped views to the parent constructor, keeps the name and
 * picture views from slots 7 and 8, and requests a first rebind. Each setter stores its value,
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock. When the full bit or the car bit is set and a car is present, it writes the car's name
 * and picture.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.bralavan.hayo.R;

/**
 * The item_car_shop layout's binding that the mapper builds from an inflated root.
 */
public class ItemCarShopBinding extends CarShopItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id maps to the slot index that the private constructor casts. Every index must stay
        // below the 9 slots passed to mapBindings.
        sViewsWithIds.put(R.id.tv_try_drive, 1);
        sViewsWithIds.put(R.id.layout_root, 2);
        sViewsWithIds.put(R.id.stv_name, 3);
        sViewsWithIds.put(R.id.image_tag, 4);
        sViewsWithIds.put(R.id.tv_price, 5);
        sViewsWithIds.put(R.id.image_currency, 6);
    }

    public ItemCarShopBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 9 slots, 0 to 8. Slot 0 is the root and slots 1 to 6 come from the id map.
        // Slots 7 and 8 are not in the map, so they are found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCarShopBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (com.coorchice.library.SuperTextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[6]);
        this.nameView = (android.widget.TextView) bindings[7];
        // Clears the tag that mapBindings used to find this view.
        this.nameView.setTag(null);
        this.picView = (android.widget.ImageView) bindings[8];
        this.picView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit. It lies inside the 0x6 mask of executeBindings, so
            // a full rebind rewrites both views whenever a car is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the only id accepted; any other id returns false. A value of another type throws
        // ClassCastException from the cast.
        if (13 == variableId) {
            setCarInfo((com.dratavan.xchat_android_core.decoration.car.bean.CarInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectedState(@Nullable boolean selectedState) {
        this.mSelectedState = selectedState;
        synchronized (this) {
            // Bit 0x1 lies outside the 0x6 mask, so the pass it schedules writes no view.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCarInfo(@Nullable com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo) {
        this.mCarInfo = carInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The row shows the car on sale, its name and picture; the adapter adds price and labels.
        com.dratavan.xchat_android_core.decoration.car.bean.CarInfo carInfo = mCarInfo;
        // The 0x6 mask covers the full bit 0x2 and the car bit 0x4. With a null car nothing is
        // written, so after setCarInfo(null) the row keeps the previous name and picture.
        if ((dirtyFlags & 0x6L) != 0 && carInfo != null) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, carInfo.getName());
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.picView, carInfo.getPic());
        }
    }

    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.ImageView picView;
    /** The row's item, as its adapter sets it (variable 13). */
    @Nullable
    private com.dratavan.xchat_android_core.decoration.car.bean.CarInfo mCarInfo;

    private long mDirtyFlags = -1L;
}
