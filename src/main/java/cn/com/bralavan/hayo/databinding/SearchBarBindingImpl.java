/*
 * Attaches one click listener to four views of a search bar: backButton, searchIcon, clearIcon and
 * cancelText. setClickListener stores the listener, sets dirty bit 0x1 and schedules a rebind,
 * while invalidateAll sets 0x2. When either bit is set, executeBindings clears the flags under the
 * lock and calls setOnClickListener on all four views with the current listener, so a null
 * listener detaches the previous one from each of them.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class SearchBarBindingImpl extends SearchBarBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 5 to 8 are found by id; slots 0 to 4 are the root LinearLayout and the four
        // clickable views, located by tag.
        sViewsWithIds.put(R.id.search_icon, 5);
        sViewsWithIds.put(R.id.search_edit, 6);
        sViewsWithIds.put(R.id.rv_member, 7);
        sViewsWithIds.put(R.id.diver, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SearchBarBindingImpl(android.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // Casts follow the superclass parameter order; for example slot 4 becomes backButton and
        // slot 1 becomes searchIcon.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        // Clears tags only on the views located by tag, which are the ones that get click
        // listeners below.
        this.backButton.setTag(null);
        this.searchIcon.setTag(null);
        this.clearIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the click listener id is accepted; a non-listener object fails the cast with
        // ClassCastException.
        if (21 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // ORs in bit 0x1 so a pending full invalidate is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all four views get the same listener in this pass.
        android.view.View.OnClickListener clickListener = mClickListener;

        // Either bit sets all four views; for example the first pass runs with 0x2 and attaches
        // whatever listener is stored, or null if none was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.searchIcon.setOnClickListener(clickListener);
            this.clearIcon.setOnClickListener(clickListener);
            this.cancelText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
