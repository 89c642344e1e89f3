/*
 * Binds a layout whose FrameLayout root sits in slot 0. The layout's `gridView` ViewPager and its
 * `indicator` are located by id into slots 1 and 2, and all three go to DialogGameSelectBinding.
 * No variables or expressions exist, so `executeBindings` only consumes the dirty flag, and the
 * binding serves as a typed view holder.
 */
package cn.com.bralavan.hayo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class GiftGridBinding extends DialogGameSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // `mapBindings` stores the view carrying each id in the slot given here; slot 0 is left
        // for the tagged root.
        viewIdIndexes.put(R.id.gridView, 1);
        viewIdIndexes.put(R.id.indicator, 2);
    }

    private long dirtyFlags = -1;

    public GiftGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndexes));
    }

    private GiftGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in the order pager, indicator, container, which
        // differs from the slot order 1, 2, 0.
        super(bindingComponent, root, 0
                , (android.support.v4.view.ViewPager) bindings[1]
                , (cn.com.bralavan.hayo.ui.gift.dialog.PageIndicatorView) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
        );
        // Only the container's tag is cleared; the other two views were found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No value is stored; the method reports true for every id and ignores the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags and updates no view, so `hasPendingBindings` turns false after the
        // first pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
