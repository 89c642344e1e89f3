/*
 * Binds one magic list row to a MagicItemViewModel. setItem stores the item, sets a dirty bit and
 * requests a rebind, and executeBindings writes icon, name, price and selection into the views.
 * Dirty bits in mDirtyFlags are kept under the object's lock: 0x1 for a full invalidate, 0x2 for a
 * new item and 0x4 for a change in the registered observable.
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
 * Binding of the list_item_dialog_magic layout: its views with ids and its variables.
 */
public class ListItemDialogMagicBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    public ListItemDialogMagicBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 are the icon, name and price views that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListItemDialogMagicBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which executeBindings fills with item.selected through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // 18 is the item variable id; any other id returns false.
        if (18 == variableId) {
            setItem((cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel item) {
        this.mItem = item;
        synchronized (this) {
            // ORed in so a pending full invalidate or field change is kept; for example, 0x1 | 0x2
            // gives 0x3 before the first rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the item's selected flag: a change redraws the cell's selection.
        if (fieldId == 0) {
            synchronized (this) {
                // Returning true tells the base class the change matters, so it requests a rebind
                // that sees bit 0x4.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The cell shows the magic's icon, name and price, and follows its selection.
        cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel item = mItem;
        // 0x7 covers all three bits, so any one of them refreshes every view. When mItem is null
        // nothing is written, and the views keep what they last showed.
        if ((dirtyFlags & 0x7L) != 0 && item != null) {
            // Re-registering on each pass moves the listener to the current item's selected field
            // whenever the item has been replaced.
            updateRegistration(0, item.selected);
            cn.com.bralavan.hayo.bindadapter.ViewAdapter.setNomalUrl(this.iconView, item.getItem().getIcon());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, item.getItem().getName());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, item.priceText.get());
            // Selection is set on the root view, not on any of the three child views.
            getRoot().setSelected(item.selected.get());
        }
    }

    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView priceView;
    /** The row's item, as its adapter sets it (variable 18). */
    @Nullable
    private cn.com.bralavan.hayo.ui.gift.dialog.MagicItemViewModel mItem;

    /**
     * Starts at -1, so all bits read as set until the constructor's invalidateAll resets the mask
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public static ListItemDialogMagicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemDialogMagicBinding>inflateInternal(inflater, R.layout.list_item_dialog_magic, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemDialogMagicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemDialogMagicBinding bind(@NonNull View view) {
        return (ListItemDialogMagicBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_dialog_magic);
    }
}
