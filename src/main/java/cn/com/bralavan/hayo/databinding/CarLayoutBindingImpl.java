/*
 * Builds the layout_user_car_store binding from an inflated root. A static table gives each view
 * id a slot, mapBindings fills the slots from the tree, and the constructor hands slots 1 to 6 to
 * the parent. The layout has no variables or expressions, so setVariable refuses every id and
 * executeBindings only clears the dirty flags.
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
 * The layout_user_car_store layout's binding that the mapper builds from an inflated root.
 */
public class CarLayoutBindingImpl extends CarLayoutBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 1 to 6, and the constructor never reads slot 0. For example,
        // tv_send_car gets slot 1, so bindings[1] becomes tvSendCar.
        sViewsWithIds.put(R.id.tv_send_car, 1);
        sViewsWithIds.put(R.id.status_layout, 2);
        sViewsWithIds.put(R.id.loading_more, 3);
        sViewsWithIds.put(R.id.car_number, 4);
        sViewsWithIds.put(R.id.car_recycler_view, 5);
        sViewsWithIds.put(R.id.send_car_text, 6);
    }

    public CarLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, one more than the highest slot in sViewsWithIds, so that index 6
        // fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CarLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since the layout watches no observable values.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[6]);
        // Tags the root with this binding, so a later lookup on the same view returns it instead
        // of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit used. Any nonzero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x1L;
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
        // With no variables to accept, every id is refused. False tells the caller the variable
        // was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change can mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll from another
            // thread is not lost. There is nothing else to bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts at -1, with all bits set. Field initializers run right after the super call, and
     * invalidateAll then sets the value to 0x1 in the constructor.
     */
    private long mDirtyFlags = -1L;
}
