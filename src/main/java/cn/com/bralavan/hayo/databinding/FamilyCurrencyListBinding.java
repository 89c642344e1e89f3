/*
 * Concrete binding for the currency list screen: it resolves eight slots, passes seven views to
 * FamilyListBaseBinding and keeps the root LinearLayout itself. Setting the click listener flags
 * bit 0x1 and requests a rebind. executeBindings then applies that listener only to the back
 * image, the search image and the empty-state text.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

public class FamilyCurrencyListBinding extends FamilyListBaseBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // These ids fix slots 4 to 7 for search_icon, search_edit, swipe_refresh and
        // rv_family_currency. Slots 1 to 3 are found by tag and slot 0 is the root, which gives
        // the size 8 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.search_icon, 4);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.search_edit, 5);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.swipe_refresh, 6);
        sViewsWithIds.put(cn.com.bralavan.hayo.R.id.rv_family_currency, 7);
    }

    /**
     * Held here because the base declares no root field; it is taken from slot 0.
     */
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public FamilyCurrencyListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FamilyCurrencyListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. The four views
        // found by id are left untouched below.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (android.widget.EditText) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
                , (android.widget.TextView) bindings[3]
        );
        this.imageBack.setTag(null);
        this.imageSearch.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: after the constructor the bits are 0x2, so hasPendingBindings returns true
            // and the first pass applies the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the binding id of the click listener variable
        if (21 == variableId) {
            // A value under id 21 that is not an OnClickListener fails this cast with a
            // ClassCastException.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks under the same id 21 that setVariable uses.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock the setters use, so no flag set
        // concurrently is lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Either bit triggers the assignment. A null listener clears the three views' click
        // handlers.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageBack.setOnClickListener(clickListener);
            this.imageSearch.setOnClickListener(clickListener);
            this.textEmpty.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can change.
        return false;
    }

}
