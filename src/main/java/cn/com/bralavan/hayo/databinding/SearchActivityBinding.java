/*
 * Binds the search screen layout, which has no variables. The constructor resolves the title bar,
 * search field and result list by id into the ActivityCountryBinding fields, and bind passes only
 * clear the dirty flag.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.com.bralavan.hayo.R;

public class SearchActivityBinding extends ActivityCountryBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the title bar, search field and result list to slots 1 to 3; slot 0 is the root
     * LinearLayout, which this class keeps privately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.edt_search, 2);
        sViewsWithIds.put(R.id.rv_content, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    // dirty flag
    private long mDirtyFlags = -1L;

    public SearchActivityBinding(@Nullable android.databinding.DataBindingComponent error, @NonNull android.view.View root) {
        // Four slots cover the root and the three mapped views.
        this(error, root, android.databinding.ViewDataBinding.mapBindings(error, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchActivityBinding(android.databinding.DataBindingComponent error, android.view.View root, Object[] bindings) {
        super(error, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (cn.com.bralavan.hayo.base.TitleBar) bindings[1]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // The root is the only tagged view, so it is the only tag cleared.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because no setter or observable can mark this binding
                // dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only clears the flag, which stops hasPendingBindings from
        // reporting true.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
