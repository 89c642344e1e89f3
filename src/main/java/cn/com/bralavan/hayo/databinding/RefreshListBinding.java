/*
 * Looks up the views of a refreshable list layout and passes four of them to
 * RefreshListBaseBinding. The root RelativeLayout and an inner LinearLayout are kept private.
 * mapBindings fills six slots, the constructor clears the lookup tags and calls invalidateAll, and
 * since there are no variables the binding pass only clears its bit.
 */
package cn.com.bralavan.hayo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.bralavan.hayo.R;

public class RefreshListBinding extends cn.com.bralavan.hayo.databinding.RefreshListBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 come from these ids. Slots 0 (root) and 1 (content layout) have no entry
        // and are found through their tags, which the constructor clears.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.iv_goto_top, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout llContent;

    public RefreshListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the two tagged views plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order, not slot order: go-to-top image 5, recycler view 4,
        // swipe layout 3, title bar 2.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[4]
                , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
                , (cn.com.bralavan.hayo.base.TitleBar) bindings[2]
        );
        // Root and content layout are kept only here; subclasses and callers reach only the four
        // base fields.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.llContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, since no variables exist to track.
            mDirtyFlags = 0x1L;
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
        // There is no variable to store, so any id is accepted and nothing changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. No view is written afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
